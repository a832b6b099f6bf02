/*
 * Handler that maps message codes to UI reactions for ConversationFragment, dismissing its loading
 * popup first whenever it is showing. Code 32 shows the string in obj, 2 a network error toast, 4
 * a fixed toast, 8 completes a block, and 16 opens the option menu.
 */
package com.pelrara.market;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ToastUtils;

class ConversationHandler extends Handler {

	final ConversationFragment fragment;
	ConversationHandler(ConversationFragment f){
		fragment=f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (fragment.loadingPopup.isShowing()) {
			fragment.loadingPopup.dismiss();
		}
		String data;
		switch (msg.what) {
		case 32:
			data=(String) msg.obj;
			ToastUtils.showToast(fragment.getActivity(), data);
			break;
		case 2:
			ToastUtils.showToast(fragment.getActivity(), "网络连接不可用,请稍后再试");
			break;
		case 4:
			ToastUtils.showToast(fragment.getActivity(), "");
			break;
		case 8:
			// 拉黑成功
			int position=msg.arg1;
			String userName=(String) msg.obj;
			try {
				EMContactManager.getInstance().addUserToBlackList(userName, false);
				ToastUtils.showToast(fragment.getActivity(), "");
			} catch (EaseMobException e) {
				e.printStackTrace();
				ToastUtils.showToast(fragment.getActivity(), "拉黑失败");
			}
			//加入黑名单后设置标识，通知联系人列表需要重新加载
			ConfigPrefs.putBoolean2(AppUtils.getContext(), "contacts_data_change_flag", true);
			
			if(EMChatManager.getInstance().deleteConversation(
					fragment.messages.get(position).getUserId())){
				fragment.messages.remove(position);
				fragment.adapter.notifyDataSetChanged();
			}
			break;
			
			
		case 16:
			fragment.showOptionMenu();
			break;
		default:
			break;
		}
	}

	
}
