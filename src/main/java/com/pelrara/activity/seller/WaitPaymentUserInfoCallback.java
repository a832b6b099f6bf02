/*
 * Same flow as the already-paid variant, but aimed at messageHandler. A transport error posts 1
 * and a null bean posts 2. On "0001", the user is saved as JSON under cacheKey and message 4,
 * carrying bean.user, makes WaitPaymentDetailHandler open the chat. Any other code posts 1, the
 * network toast. Every post waits 150 ms.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

// 获取会话用户基本信息的回调
class WaitPaymentUserInfoCallback extends OkHttpClientUtils.ResultCallback
{
	final SellerWaitPayementOrderDetailActivity	activity;
	private final String						cacheKey;

	WaitPaymentUserInfoCallback(SellerWaitPayementOrderDetailActivity activity, String cacheKey)
	{
		this.activity = activity;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onError(Request request, Exception exception)
	{
		exception.printStackTrace();
		activity.messageHandler.sendEmptyMessageDelayed(1, 150);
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
			activity.messageHandler.sendEmptyMessageDelayed(2, 150);
			return;
		}
		if ("0001".equals(bean.code))
		{
			Message message = activity.messageHandler.obtainMessage();
			message.what = 4;
			message.obj = bean.user;
			String json = JSON.toJSONString(bean.user);
			// The user is cached before the message is queued, so a later lookup with the same key
			// can be served from MessageUserStore.
			MessageUserStore.getInstance().saveUserInfo(cacheKey, json);
			activity.messageHandler.sendMessageDelayed(message, 150);
		}
		else
		{
			activity.messageHandler.sendEmptyMessageDelayed(1, 150);
		}
	}
}
