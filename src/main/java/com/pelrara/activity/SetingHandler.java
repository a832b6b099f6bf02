/*
 * Applies settings-screen results by message code: 1 and 2 close updateDialog with a toast or the
 * version label, 4 closes it and shows the download popup, and 8 ends the session and opens
 * SplashActivity.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.chat.manager.BaseChatManager;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class SetingHandler extends Handler {
	final SetingActivity activity;

	SetingHandler(SetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			//显示网络不可用
			case 1:
				activity.updateDialog.dismiss();
				ToastUtils.showToast(activity, "网速差或网络不可用");
				break;
			//客户端已经最新
			case 2:
				activity.updateDialog.dismiss();
				activity.versionText.setText("最新");
				break;
			//需要下载安装最新客户端
			case 4:
				activity.updateDialog.dismiss();
				activity.showLogoutPopup();
				break;
			//用户已成功注销
			case 8:
				// The clearing steps below run right after logout() returns, not from
				// LogoutCallback, whose methods only log.
				BaseChatManager.getInstance().logout(new LogoutCallback(this));
				activity.logoutDialog.dismiss();
				SetingActivity.clearLoginInfo();
				DateUtils2.clearData();
				NavigationUtils.openActivity(activity, SplashActivity.class);
				break;
		}
	}
}
