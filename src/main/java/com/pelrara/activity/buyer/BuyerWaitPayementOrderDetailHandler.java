/*
 * Receives messages for the wait-payment order screen and acts on the activity; senders include
 * the network callbacks and the payment runnable. Order details (128) fill the text views. The
 * balance (4) decides whether payWithBalance is called. 16 opens the pay-method dialog and 512 the
 * delete popup. Both 64 and a payment result of 9000 go to the success screen. Other codes show
 * toasts.
 */
package com.pelrara.activity.buyer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelrara.activity.ChatActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.pay.PayResult;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

/**
 * 买家待付款订单详细信息处理流程
 */
class BuyerWaitPayementOrderDetailHandler extends Handler {

	final BuyerWaitPayementOrderDetailActivity activity;

	BuyerWaitPayementOrderDetailHandler(BuyerWaitPayementOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// Both dialogs close before any case runs, so each message ends the loading or paying
		// state, whatever it holds.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (activity.payingDialog.isShowing()) {
			activity.payingDialog.dismiss();
		}

		switch (msg.what) {
			case 0:
				// msg.obj is the user sent by the user-info callback; it goes to ChatActivity in a
				// bundle with chatType 1.
				MessageUserInfoBean messageUserInfo = (MessageUserInfoBean) msg.obj;
				Bundle bundle = new Bundle();
				bundle.putInt("chatType", 1);
				bundle.putSerializable("message_user_info_bundle", messageUserInfo);
				NavigationUtils.openActivityWithBundle(activity, ChatActivity.class, bundle);
				break;
			case 4:
				String balance = (String) msg.obj;
				// The balance arrives as text and is parsed here. When it covers the order sum,
				// payWithBalance is sent for this order; otherwise applyStatusBarStyle runs. For
				// example, "120" against a sum of 100 proceeds, but "80" does not.
				if ((float) DateUtils2.parseNumber(balance) >= activity.orderInfo.sum) {
					activity.payWithBalance(activity.ordersId + "");
				} else {
					activity.applyStatusBarStyle();
				}
				break;
			case 16:
				activity.showPayMethodDialog();
				break;
			case 512:
				activity.showDeletePopup();
				break;
			case 64:
				activity.goToPaySuccess();
				break;
			case 1:
				ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
				break;
			case 2:
				ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
				break;
			case 32:
				String info = (String) msg.obj;
				ToastUtils.showToast(activity, info);
				break;
			case 128:
				GetOrderDetailStateBean orderInfoState = (GetOrderDetailStateBean) msg.obj;
				// The order is kept on the activity, where case 4 and the pay-method buttons later
				// read its sum.
				activity.orderInfo = orderInfoState.orders;
				activity.amountText.setText(activity.orderInfo.amount + "件");
				activity.hintText.setText(activity.orderInfo.title);
				activity.statusText.setText(activity.orderInfo.receiveInfo);
				activity.timeText.setText(activity.orderInfo.remark);
				activity.sumText.setText("合计" + activity.orderInfo.sum + "   元");
				break;
			case 256:
				// msg.obj is the raw result string returned by the payment SDK in the pay
				// runnable. Only status 9000 opens the success screen; 8000 and anything else are
				// only logged.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) {
					activity.goToPaySuccess();
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						LotusLogger.debug("支付结果确认中");

					} else {
						LotusLogger.debug("支付失败");
					}
				}
				break;
			default:
				break;
		}

	}

}
