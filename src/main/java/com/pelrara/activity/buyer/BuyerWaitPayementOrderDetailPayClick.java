/*
 * Handles the buttons of the pay-method dialog on the wait-payment screen. The first asks for the
 * balance, the second calls startPayment, and the third calls recordPayment when WeChat is
 * installed.
 */
package com.pelrara.activity.buyer;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付点击事件
 */
class BuyerWaitPayementOrderDetailPayClick implements OnClickListener {

	final BuyerWaitPayementOrderDetailActivity activity;

	BuyerWaitPayementOrderDetailPayClick(BuyerWaitPayementOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.dialog_four_btn_1:
				activity.requestBalance();
				break;
			case R.id.dialog_four_btn_2:
				activity.startPayment(activity.ordersId + "", activity.orderInfo.sum);
				break;
			case R.id.dialog_btn_3:
				// Without WeChat installed, only a toast is shown and recordPayment is not called.
				IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
				if (api.isWXAppInstalled()) {
					activity.recordPayment(activity.ordersId + "", activity.orderInfo.sum);
				} else {
					ToastUtils.showToast(activity, "未安装微信");
				}
				break;
		}
		// The dialog closes after every click, including ids not matched above.
		activity.payMethodDialog.dismiss();
	}

}
