/*
 * Routes the order-detail response for BuyerPaymentOrderSuccessActivity into
 * PaymentSuccessHandler. Here transport errors post 2 (network toast) and a null bean posts 1
 * (system-busy toast).
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class PaymentOrderDetailCallback extends ResultCallback {
    final BuyerPaymentOrderSuccessActivity activity;

    PaymentOrderDetailCallback(BuyerPaymentOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(2, 150L);
    }

    @Override
    public void onResponse(Object response) {
        handleOrderDetail((GetOrderDetailStateBean) response);
    }

    public void handleOrderDetail(GetOrderDetailStateBean state) {
        if (state == null) {
            activity.handler.sendEmptyMessageDelayed(1, 150L);
            return;
        }

        // "0001" posts 8 at once with the order to fill the form. "0005" posts 16, which
        // PaymentSuccessHandler has no case for, and other codes post 32 with the server text.
        if ("0001".equals(state.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 8;
            msg.obj = state.orders;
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
