/*
 * Runs the Alipay PayTask for the given order string, then posts the returned result string to the
 * activity's handler as message 256. There, its status decides between the success screen and a
 * log line.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class BuyerWaitPayementOrderDetailPayRunnable implements Runnable {

	final BuyerWaitPayementOrderDetailActivity activity;

	private final String orderInfo;

	BuyerWaitPayementOrderDetailPayRunnable(BuyerWaitPayementOrderDetailActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口
		String result = alipay.pay(orderInfo, true);
		Message message = activity.handler.obtainMessage();
		message.what = 256;
		message.obj = result;
		activity.handler.sendMessage(message);
	}

}
