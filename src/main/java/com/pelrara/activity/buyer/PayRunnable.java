/*
 * Runs the Alipay payment for the given order string and posts the SDK's result string to
 * BuyerMakeOrderSuccessActivity's handler as message 128.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付线程
 */
class PayRunnable implements Runnable {
    final BuyerMakeOrderSuccessActivity activity;
    private final String payInfo;

    PayRunnable(BuyerMakeOrderSuccessActivity buyer, String pID) {
        this.activity = buyer;
        this.payInfo = pID;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo, true);
        // The result is handed to the handler rather than used here, so any UI work happens on the
        // handler's thread.
        Message msg = activity.handler.obtainMessage();
        msg.what = 128;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
