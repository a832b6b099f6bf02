package com.pelrara.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrara.utils.LotusLogger;

public class JPushCustomMessageReceiver extends BroadcastReceiver {

	final MainActivity mainActivity;

	public JPushCustomMessageReceiver(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LotusLogger.debug("自定义广播收到消息");
		mainActivity.refreshUnreadCount();
	}

}
