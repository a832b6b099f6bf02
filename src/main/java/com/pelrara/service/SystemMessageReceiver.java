package com.pelrara.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pelrara.activity.MainActivity;
import com.pelrara.bean.JPushSystemMessageInfoBean;
import com.pelrara.bean.SystemMessageInfoBean;
import com.pelrara.cache.SystemMessageStore;
import com.pelrara.utils.ConfigPrefs;

/**
 * A custom push message: EXTRA_TITLE is the message type, EXTRA_MESSAGE its text and EXTRA_EXTRA a
 * JPushSystemMessageInfoBean. It is kept unread as a system message of the logged-in user, then
 * MainActivity hears messageReceivedAction.
 */
public class SystemMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		JPushSystemMessageInfoBean extra = new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA),
				JPushSystemMessageInfoBean.class);
		SystemMessageInfoBean message = new SystemMessageInfoBean(extra.getRequireId(), extra.getOrdersId(),
				intent.getStringExtra(JPushInterface.EXTRA_TITLE), 1, System.currentTimeMillis(),
				intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
		SystemMessageStore.getInstance().saveMessage(ConfigPrefs.getInt2(context, "userId") + "",
				JSON.toJSONString(message));
		context.sendBroadcast(new Intent(MainActivity.messageReceivedAction));
	}
}
