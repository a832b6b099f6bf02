/*
 * Maps the result of publishing goods to messages for UploadGoodsHandler. A transport error posts
 * 1 and a null bean posts 2. "0005" posts 8, and any other code posts 16 with bean.msg. These wait
 * 1500 ms, while "0001" posts 4 at once, and the handler then calls finishUploaded.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

// 发布商品的回调
class UploadGoodsOperationCallback extends OkHttpClientUtils.ResultCallback
{
	final SellerUploadGoodsActivity	activity;

	UploadGoodsOperationCallback(SellerUploadGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(Request request, Exception exception)
	{
		exception.printStackTrace();
		activity.messageHandler.sendEmptyMessageDelayed(1, 1500);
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
			activity.messageHandler.sendEmptyMessageDelayed(2, 1500);
			return;
		}
		if ("0001".equals(bean.code))
		{
			activity.messageHandler.sendEmptyMessage(4);
		}
		else if ("0005".equals(bean.code))
		{
			activity.messageHandler.sendEmptyMessageDelayed(8, 1500);
		}
		else
		{// 提示错误信息
			Message message = activity.messageHandler.obtainMessage();
			message.what = 16;
			message.obj = bean.msg;
			activity.messageHandler.sendMessageDelayed(message, 1500);
		}
	}
}
