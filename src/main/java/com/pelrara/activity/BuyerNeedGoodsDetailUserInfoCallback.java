/*
 * Handles the response to the user-info request for the detail activity. On code "0001" it saves
 * the returned user as JSON under cacheKey in MessageUserStore, then posts what 32 carrying the
 * user object to the activity's handler. Any other code or a request error posts 1, and a null
 * response posts 2, all after 150 ms. onResponse casts the response to GetMessageUserInfoStateBean
 * before handling it.
 */
package com.pelrara.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 用户基本信息处理器
 * 
 *
 */
class BuyerNeedGoodsDetailUserInfoCallback extends ResultCallback {
	final BuyerNeedGoodsDetailActivity activity;
	/**
	 * 保存用户信息时使用的键
	 */
	private final String cacheKey;

	BuyerNeedGoodsDetailUserInfoCallback(
			BuyerNeedGoodsDetailActivity buyerNeedGoodsDetailActivity,
			String cacheKey) {
		this.activity = buyerNeedGoodsDetailActivity;
		// The key is chosen by the caller; the user JSON is stored under exactly this key.
		this.cacheKey = cacheKey;
	}

	public void handleUserInfo(GetMessageUserInfoStateBean response) {
		GetMessageUserInfoStateBean getMessageUserStateBean;
		getMessageUserStateBean = response;
		if (getMessageUserStateBean != null) {
			if ("0001".equals(getMessageUserStateBean.code)) {
				// 获取用户基本信息成功
				// 发送消息
				Message message = activity.handler.obtainMessage();
				message.what = 32;
				// The handler gets the user object itself, while only the JSON text is stored.
				message.obj = getMessageUserStateBean.user;

				// 将对象转换成json
				String userJson = JSON
						.toJSONString(getMessageUserStateBean.user);
				// 将数据保存到本地
				MessageUserStore.getInstance().saveUserInfo(cacheKey, userJson);
				// 处理界面显示
				activity.handler.sendMessageDelayed(message, 150);
			} else {
				// 获取用户基本数据失败
				activity.handler.sendEmptyMessageDelayed(1, 150);
			}
		} else {
			// 没有返回数据
			activity.handler.sendEmptyMessageDelayed(2, 150);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 150);
	}

	@Override
	public void onResponse(Object response) {
		handleUserInfo((GetMessageUserInfoStateBean) response);
	}
}
