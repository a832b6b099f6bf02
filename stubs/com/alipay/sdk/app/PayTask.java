package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Billing stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). No payment is made: pay() answers
 * "cancelled by the user" (resultStatus 6001). Only a test may call succeedNextPayment(), after which
 * the next pay() answers paid (9000).
 */
public class PayTask {
	private static boolean payNext;

	public PayTask(Activity activity) {
	}

	/** For tests only: the next pay() reports the payment as made. */
	public static synchronized void succeedNextPayment() {
		payNext = true;
	}

	/** Blocking in the real SDK; call off the main thread. Result: resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo, boolean showLoading) {
		synchronized (PayTask.class) {
			if (payNext) {
				payNext = false;
				return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
			}
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
