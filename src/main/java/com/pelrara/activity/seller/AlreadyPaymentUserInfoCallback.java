/*
 * Turns the answer to a chat-user lookup into delayed messages for the activity's handler, every
 * one posted 150 ms later. onResponse casts the response and passes it to handleUserInfo, which
 * picks the message from the bean. A transport error posts what=1, and a null bean posts 2. Code
 * "0001" posts 4 carrying bean.user, and any other code posts 1.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

// 获取会话用户基本信息的回调
class AlreadyPaymentUserInfoCallback extends OkHttpClientUtils.ResultCallback
{
	final SellerAlreadyPayementOrderDetailActivity	activity;
	/**
	 * Key under which the user, serialized to JSON, is written to MessageUserStore.
	 */
	private final String							cacheKey;

	AlreadyPaymentUserInfoCallback(SellerAlreadyPayementOrderDetailActivity activity, String cacheKey)
	{
		this.activity = activity;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onError(Request request, Exception exception)
	{
		exception.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 150);
	}

	@Override
	public void onResponse(Object response)
	{
		GetMessageUserInfoStateBean bean = (GetMessageUserInfoStateBean) response;
		handleUserInfo(bean);
	}

	public void handleUserInfo(GetMessageUserInfoStateBean bean)
	{
		if (bean == null)
		{
			activity.handler.sendEmptyMessageDelayed(2, 150);
			return;
		}
		if ("0001".equals(bean.code))
		{
			Message message = activity.handler.obtainMessage();
			message.what = 4;
			message.obj = bean.user;
			String json = JSON.toJSONString(bean.user);
			// The user is written to the store before message 4 is queued, so the cache is filled
			// even when the delayed message is never handled.
			MessageUserStore.getInstance().saveUserInfo(cacheKey, json);
			activity.handler.sendMessageDelayed(message, 150);
		}
		else
		{
			activity.handler.sendEmptyMessageDelayed(1, 150);
		}
	}
}
