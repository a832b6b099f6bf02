/*
 * Maps the result of a price update to messages on the same handler that the detail callback uses,
 * so codes 1, 2, 8 and 16 act the same for both. A transport error posts 1 and a null bean posts
 * 2. "0001" posts 32, and the handler then calls finishWithResult. "0005" posts 8, and any other
 * code posts 16 with bean.msg. Each is delayed 150 ms.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

// 后台价格更新操作的回调
class UpdateOrderPriceOperationCallback extends OkHttpClientUtils.ResultCallback
{
	final SellerUpdateOrderPriceActivity	activity;

	UpdateOrderPriceOperationCallback(SellerUpdateOrderPriceActivity activity)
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
		GetOperationStateBean bean = (GetOperationStateBean) response;
		handleOperationState(bean);
	}

	public void handleOperationState(GetOperationStateBean bean)
	{
		if (bean == null)
		{
			activity.handler.sendEmptyMessageDelayed(2, 150);
			return;
		}
		if ("0001".equals(bean.code))
		{
			activity.handler.sendEmptyMessageDelayed(32, 150);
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
