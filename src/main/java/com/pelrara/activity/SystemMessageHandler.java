/*
 * Stops refreshLayout's refresh indicator when message 0 arrives; every other message code is
 * ignored.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

class SystemMessageHandler extends Handler {
	final SystemMessageDetialActivity activity;

	SystemMessageHandler(SystemMessageDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				activity.refreshLayout.setRefreshing(false);
				break;
		}
	}
}
