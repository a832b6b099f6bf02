/*
 * Turns the balance-query HTTP result into messages for BuyerMakeOrderSuccessActivity's handler,
 * which does the UI work. A transport error sends what 1, a null bean what 2, code "0001" what 4
 * with the balance, "0005" what 16, and any other code what 32 with the server text. Every outcome
 * except success is posted 150 ms late.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetBalanceStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class MakeOrderBalanceCallback extends ResultCallback {
    final BuyerMakeOrderSuccessActivity activity;

    MakeOrderBalanceCallback(BuyerMakeOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(Object response) {
        handleBalance((GetBalanceStateBean) response);
    }

    public void handleBalance(GetBalanceStateBean state) {
        if (state == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150L);
            return;
        }

        if ("0001".equals(state.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            // The balance travels in obj, and this success message is sent at once rather than
            // after the 150 ms delay.
            msg.obj = state.balance;
            activity.handler.sendMessage(msg);
        } else if ("0005".equals(state.code)) {
            activity.handler.sendEmptyMessageDelayed(16, 150L);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 32;
            msg.obj = state.msg;
            activity.handler.sendMessageDelayed(msg, 150L);
        }
    }
}
