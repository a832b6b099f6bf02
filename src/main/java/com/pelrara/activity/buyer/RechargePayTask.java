/*
 * Runs one Alipay payment for orderInfo and posts the SDK's raw result string to the recharge
 * activity's handler as message 0.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class RechargePayTask implements Runnable
{
    private final String orderInfo;
    final BuyerRechargeActivity activity;

    RechargePayTask(BuyerRechargeActivity activity, String orderInfo)
    {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run()
    {
        PayTask payTask = new PayTask(activity);
        // pay blocks until the payment flow ends, so this Runnable has to run off the main thread.
        String result = payTask.pay(orderInfo, true);
        Message message = activity.handler.obtainMessage();
        message.what = 0;
        message.obj = result;
        activity.handler.sendMessage(message);
    }
}
