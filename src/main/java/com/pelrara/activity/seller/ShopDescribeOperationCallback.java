/*
 * Maps the result of a shop-description operation to delayed messages on the activity's handler. A
 * transport error posts 1 after 150 ms, and a null bean posts 4 after 200 ms. Code "0001" posts 2,
 * and "0005" posts 16. Any other code posts 8 with bean.msg as obj, so the handler can show the
 * server's text.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class ShopDescribeOperationCallback extends OkHttpClientUtils.ResultCallback
{
	final SellerShopDescribeActivity	activity;

	ShopDescribeOperationCallback(SellerShopDescribeActivity activity)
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
			activity.handler.sendEmptyMessageDelayed(4, 200);
			return;
		}
		if ("0001".equals(bean.code))
		{
			activity.handler.sendEmptyMessageDelayed(2, 150);
		}
		else if ("0005".equals(bean.code))
		{
			activity.handler.sendEmptyMessageDelayed(16, 150);
		}
		else
		{
			Message message = activity.handler.obtainMessage();
			message.what = 8;
			message.obj = bean.msg;
			activity.handler.sendMessageDelayed(message, 150);
		}
	}
}
