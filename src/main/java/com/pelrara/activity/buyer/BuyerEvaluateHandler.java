/*
 * Handles messages posted to the evaluation screen. 2 and 32 close it through two different
 * activity methods, and 4 shows the choice popup. 1, 16 and 8 show toasts. 64 stores an order and
 * shows its seller name.
 */
package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;

import com.pelrara.bean.OrderInfoBean;
import com.pelrara.utils.ToastUtils;

/**
 * 买家评价页面消息处理
 */
class BuyerEvaluateHandler extends Handler {

	final BuyerEvaluateActivity activity;

	BuyerEvaluateHandler(BuyerEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// Any message ends the wait, so the loading popup closes before the case runs.
		if (activity.loadingPopup.isShowing()) {
			activity.loadingPopup.dismiss();
		}

		switch (msg.what) {
			case 2:
				activity.closeWithSavedResult();
				break;
			case 4:
				activity.showChoicePopup();
				break;
			case 16:
				ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
				break;
			case 1:
				ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
				break;
			case 8:
				String info = (String) msg.obj;
				ToastUtils.showToast(activity, info);
				break;
			case 32:
				activity.closeWithResult();
				break;
			case 64:
				// msg.obj must be an OrderInfoBean; the seller name is read from the stored order.
				activity.orderInfo = (OrderInfoBean) msg.obj;
				activity.sellerNameView.setText(activity.orderInfo.sellerName);
				break;
			default:
				break;
		}

	}

}
