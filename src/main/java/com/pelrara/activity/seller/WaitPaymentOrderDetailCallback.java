/*
 * Maps an order-detail answer to messages for WaitPaymentDetailHandler. A transport error posts 1,
 * and a null bean posts 2. Code "0001" posts 128 at once, carrying the whole bean, and the handler
 * fills the views. "0005" posts 16, which calls applyStatusBarStyle, and any other code posts 32,
 * which toasts bean.msg. These others wait 150 ms.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

// 获取订单详情的回调
class WaitPaymentOrderDetailCallback extends OkHttpClientUtils.ResultCallback
{
	final SellerWaitPayementOrderDetailActivity	activity;

	WaitPaymentOrderDetailCallback(SellerWaitPayementOrderDetailActivity activity)
	{
		this.activity = activity;
	}

	// 网络连接出错
	@Override
	public void onError(Request request, Exception exception)
	{
		exception.printStackTrace();
		activity.messageHandler.sendEmptyMessageDelayed(1, 150);
	}

	@Override
	public void onResponse(Object response)
	{
		GetOrderDetailStateBean bean = (GetOrderDetailStateBean) response;
		handleOrderDetail(bean);
	}

	public void handleOrderDetail(GetOrderDetailStateBean bean)
	{
		if (bean == null)
		{
			activity.messageHandler.sendEmptyMessageDelayed(2, 150);
			return;
		}
		if ("0001".equals(bean.code))
		{// 填充到页面上
			Message message = activity.messageHandler.obtainMessage();
			message.what = 128;
			// The handler reads bean.orders itself, so the whole bean is sent, not just orders.
			message.obj = bean;
			activity.messageHandler.sendMessage(message);
		}
		else if ("0005".equals(bean.code))
		{
			activity.messageHandler.sendEmptyMessageDelayed(16, 150);
		}
		else
		{// 提示错误信息
			Message message = activity.messageHandler.obtainMessage();
			message.what = 32;
			message.obj = bean.msg;
			activity.messageHandler.sendMessageDelayed(message, 150);
		}
	}
}
