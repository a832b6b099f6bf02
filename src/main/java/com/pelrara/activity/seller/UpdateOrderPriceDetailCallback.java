/*
 * Maps an order-detail answer to messages for UpdateOrderPriceHandler. A transport error posts 1,
 * and a null bean posts 2. Code "0001" posts 4, which stores the order. "0005" posts 8, which
 * calls saveScreenDensity, and any other code posts 16, which toasts bean.msg. All except 4 are
 * posted with a 150 ms delay.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

// 获取订单详情的回调
class UpdateOrderPriceDetailCallback extends OkHttpClientUtils.ResultCallback
{
	final SellerUpdateOrderPriceActivity	activity;

	UpdateOrderPriceDetailCallback(SellerUpdateOrderPriceActivity activity)
	{
		this.activity = activity;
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
		GetOrderDetailStateBean bean = (GetOrderDetailStateBean) response;
		handleOrderDetail(bean);
	}

	public void handleOrderDetail(GetOrderDetailStateBean bean)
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
			// obj is bean.orders, not the whole bean, because UpdateOrderPriceHandler casts it
			// straight to OrderInfoBean.
			message.obj = bean.orders;
			// Posted with no delay, so activity.order is set at the next pass of the looper.
			activity.handler.sendMessage(message);
		}
		else if ("0005".equals(bean.code))
		{
			activity.handler.sendEmptyMessageDelayed(8, 150);
		}
		else
		{// 提示错误信息
			Message message = activity.handler.obtainMessage();
			message.what = 16;
			message.obj = bean.msg;
			activity.handler.sendMessageDelayed(message, 150);
		}
	}
}
