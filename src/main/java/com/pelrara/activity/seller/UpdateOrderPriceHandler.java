/*
 * Dispatches the price-update screen's messages after closing the loading dialog. Codes come from
 * the detail and operation callbacks: 4 stores the fetched order, 8 calls saveScreenDensity, 16
 * toasts the server text, and 32 calls finishWithResult. 1 and 2 show fixed toasts, and unknown
 * codes do nothing.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;

import com.pelrara.bean.OrderInfoBean;
import com.pelrara.utils.ToastUtils;

class UpdateOrderPriceHandler extends Handler
{
	final SellerUpdateOrderPriceActivity	activity;

	UpdateOrderPriceHandler(SellerUpdateOrderPriceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.dismiss();
		}
		switch (msg.what)
		{
		case 1:
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
			break;
		case 2:
			ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
			break;
		case 4:
			// The cast requires the sender to put an OrderInfoBean in obj, as
			// UpdateOrderPriceDetailCallback does.
			activity.order = (OrderInfoBean) msg.obj;
			break;
		case 16:
			String showInfo = (String) msg.obj;
			ToastUtils.showToast(activity, showInfo);
			break;
		case 8:
			activity.saveScreenDensity();
			break;
		case 32:
			activity.finishWithResult();
			break;
		default:
			break;
		}
	}
}
