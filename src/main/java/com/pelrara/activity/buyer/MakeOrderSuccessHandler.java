/*
 * Applies the results on BuyerMakeOrderSuccessActivity, the screen shown after an order is made.
 * Each message first closes the loading and paying dialogs. The switch on Message.what then shows
 * toasts, stores order info, reads a payment result, chooses whether to pay from balance, or opens
 * a chat. Message 512 stores activity.orderInfo, which message 4 later compares against.
 */
package com.pelrara.activity.buyer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelrara.activity.ChatActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.pay.PayResult;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class MakeOrderSuccessHandler extends Handler {

	final BuyerMakeOrderSuccessActivity activity;

	MakeOrderSuccessHandler(BuyerMakeOrderSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Both dialogs are closed before the switch, so any reply, even an unhandled what value,
		// ends the waiting state.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (activity.payingDialog.isShowing()) {
			activity.payingDialog.dismiss();
		}
		switch (msg.what) {

			case 1:
				ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
				break;

			case 2:
				ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
				break;

			case 32:
				String errorMsg = (String) msg.obj;
				ToastUtils.showToast(activity, errorMsg);
				break;

			case 16:
				activity.showPaymentPopup();
				break;

			case 512:
				activity.orderInfo = (OrderInfoBean) msg.obj;
				// Shows the stored order's sum followed by the currency unit. Message 4 relies on
				// this orderInfo having been set.
				activity.consigneeText.setText(activity.orderInfo.sum + "   元");
				break;

			case 128:
				String resultInfo = (String) msg.obj;
				// msg.obj is the raw payment result string, and PayResult extracts its status for
				// the checks below.
				String resultStatus = new PayResult(resultInfo).getResultStatus();
				// “9000”代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					activity.applyStatusBarPadding();
				} else {
					// “8000”代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						LotusLogger.debug("支付结果确认中");
					} else {
						// 其他值视为支付失败
						LotusLogger.debug("支付失败");
					}
				}
				break;

			case 4:
				// Parses msg.obj as a number and compares it with the order sum. For example,
				// 120.5 against a sum of 100 calls payWithBalance with ordersId. 80 against 100
				// goes to applyStatusBarStyle. A null orderInfo throws NullPointerException here.
				if ((float) DateUtils2.parseDouble((String) msg.obj) >= activity.orderInfo.sum) {
					activity.payWithBalance(String.valueOf(activity.ordersId));
				} else {
					activity.applyStatusBarStyle();
				}
				break;

			case 256:
				MessageUserInfoBean messageUserInfo = (MessageUserInfoBean) msg.obj;
				Bundle bundle = new Bundle();
				// Opens ChatActivity with chatType 1 and the user info from the reply, and this
				// screen stays open.
				bundle.putInt("chatType", 1);
				bundle.putSerializable("message_user_info_bundle", messageUserInfo);
				NavigationUtils.openActivityWithBundle(activity, ChatActivity.class, bundle);
				break;

			case 64:
				activity.applyStatusBarPadding();
				break;

			case 1024:
				String noticeMsg = (String) msg.obj;
				ToastUtils.showToast(activity, noticeMsg);
				break;

			default:
				break;
		}
	}

}
