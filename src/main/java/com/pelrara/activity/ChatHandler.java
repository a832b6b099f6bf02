package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ToastUtils;

/**
 * 聊天处理程序
 * @extend {@link android.os.Handler Handler}
 */
class ChatHandler extends Handler {

	final ChatActivity activity;

	ChatHandler(ChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every message first closes the loading dialog, so each posted outcome ends the wait.
	 */
	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 2:
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
			break;
		case 4:
			String error = (String) msg.obj;
			ToastUtils.showToast(activity, error);
			break;
		case 8:
			// msg.obj must be the username String. The success toast follows only a successful
			// SDK call; the server has already blocked the user, so the flag is set either way.
			String username = (String) msg.obj;
			try {
				EMContactManager.getInstance().addUserToBlackList(username,
						false);
				ToastUtils.showToast(activity, "拉黑成功");
			} catch (EaseMobException e) {
				e.printStackTrace();
				ToastUtils.showToast(activity, "拉黑失败");
			}
			// Marks contact data as changed after a blacklist or add.
			ConfigPrefs.putBoolean2(AppUtils.getContext(), "contacts_data_change_flag", true);
			break;
		case 16:
			activity.showContactPopup();
			break;
		case 32:
			ConfigPrefs.putBoolean2(AppUtils.getContext(), "contacts_data_change_flag", true);
			ToastUtils.showToast(activity, "添加成功");
			break;
		case 64: {
			ToastUtils.showToast(activity, "你们已经是好友关系,\n不必再添加!");
			break;
		}

		}
	}

}
