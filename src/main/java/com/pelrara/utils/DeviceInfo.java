/*
 * Gives a device identifier that is computed once and kept in ConfigPrefs under "device_uuid". The
 * first call derives it from ANDROID_ID or generates a random UUID; later calls return the cached
 * or stored value. Both accessors are synchronized, so concurrent first calls produce a single
 * value.
 */
package com.pelrara.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识: 由 ANDROID_ID 生成的 UUID, 取不到时随机生成, 保存后不再变化
 */
public class DeviceInfo {

	private static DeviceInfo instance;

	private String uuid;

	public static synchronized DeviceInfo getInstance() {
		if (instance == null) {
			instance = new DeviceInfo();
		}
		return instance;
	}

	public synchronized String getDeviceUuid() {
		if (uuid == null) {
			Context context = AppUtils.getContext();
			uuid = ConfigPrefs.getString2(context, "device_uuid");
			if (TextUtils.isEmpty(uuid)) {
				String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				// 9774d56d682e549c 是部分设备共用的错误值
				uuid = TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)
						? UUID.randomUUID().toString()
						: UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
				ConfigPrefs.putString2(context, "device_uuid", uuid);
			}
		}
		return uuid;
	}
}
