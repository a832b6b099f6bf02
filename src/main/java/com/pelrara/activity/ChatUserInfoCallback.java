/*
 * Opens the home screen of the user returned by the chat user-info request, choosing the seller or
 * buyer screen by user type. A null reply, a failing code or a network error shows a toast
 * instead.
 */
package com.pelrara.activity;

import android.os.Bundle;

import com.pelrara.activity.buyer.BuyerHomeActivity;
import com.pelrara.activity.seller.SellerHomeActivity;
import com.pelrara.net.GetChatUserInfoStateBean;
import com.pelrara.net.GetChatUserInfoStateBean.ChatUserInfo;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 获取用户信息回调
 * @extend {@link com.pelrara.utils.OkHttpClientUtils.ResultCallback OkHttpClientUtils.ResultCallback}
 */
class ChatUserInfoCallback extends ResultCallback {
	
	final ChatActivity activity;
	
	ChatUserInfoCallback(ChatActivity activity) {
		this.activity = activity;
	}

	public void handleUserInfo(GetChatUserInfoStateBean result) {
		if (result == null) {
			// A null reply shows the busy message, while other failures show the network message.
			ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
		} else if ("0001".equals(result.code)) {
            ChatUserInfo userInfo = result.user;
            Bundle bundle = new Bundle();
            // userType "1" opens the seller home with coming_user_home_from_indirect_flag, and "2"
            // opens the buyer home with indirect_click_employer_flag. Any other type opens nothing
            // and shows nothing.
            String userType = userInfo.userType;
            // The numeric userId is passed to either screen as a String under userIdFriend.
            bundle.putString("userIdFriend", String.valueOf(userInfo.userId));
            if ("1".equals(userType)) {
                bundle.putBoolean("coming_user_home_from_indirect_flag", true);
                NavigationUtils.openActivityWithBundle(activity, SellerHomeActivity.class,
                        bundle);
            } else if ("2".equals(userType)) {
                bundle.putBoolean("indirect_click_employer_flag", true);
                NavigationUtils
                        .openActivityWithBundle(activity, BuyerHomeActivity.class, bundle);
            }
		} else {
			// Any code other than 0001 shows the network message, not result.msg.
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
	}

	@Override
	public void onResponse(Object response) {
		handleUserInfo((GetChatUserInfoStateBean) response);
	}

}
