/*
 * Acts on the Alipay result string that RechargePayTask posts as message 0. Status "9000" opens
 * WalletActivity and closes the recharge screen. "8000" and every other status are only logged.
 * Messages other than 0 are ignored.
 */
package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelrara.activity.WalletActivity;
import com.pelrara.pay.PayResult;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;

/**
 * It is built with no Looper argument, so it dispatches on the thread that creates it, and that
 * thread must already have a Looper.
 */
class RechargePayResultHandler extends Handler
{
    final BuyerRechargeActivity activity;

    RechargePayResultHandler(BuyerRechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0:
                PayResult payResult = new PayResult((String) message.obj);
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000"))
                {
                    NavigationUtils.openActivity(activity, WalletActivity.class);
                    activity.finish();
                }
                else if (TextUtils.equals(resultStatus, "8000"))
                {
                    LotusLogger.debug("支付结果确认中");
                }
                else// 判断resultStatus 为非"9000"则代表可能支付失败
                {
                    LotusLogger.debug("支付失败");
                }
                break;
        }
    }
}
