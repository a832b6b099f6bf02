package com.pelrara.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pelrara.utils.ConnectionUtils;

/**
 * Shows a toast when a connectivity change leaves no network.
 */
class NetStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ConnectionUtils.isNetworkConnected(context)) {
			Toast.makeText(context, "网络连接不可用", Toast.LENGTH_SHORT).show();
		}
	}
}
