/*
 * Feeds the order-detail response into OrderFinishHandler on BuyerOrderFinishActivity. An error
 * sends 1 (network toast) and a null bean sends 2 (system-busy toast). "0001" sends 4 at once with
 * the order, "0005" sends 8 to restyle the status bar, and other codes send 16 with the server
 * message for a toast.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class OrderDetailCallback extends ResultCallback {
    final BuyerOrderFinishActivity activity;

    OrderDetailCallback(BuyerOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(Object response) {
        handleOrderDetail((GetOrderDetailStateBean) response);
    }

    public void handleOrderDetail(GetOrderDetailStateBean state) {
        if (state == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150L);
        } else {
            if ("0001".equals(state.code)) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 4;
                // The handler casts this object to OrderInfoBean, so state.orders must hold a
                // single order, not a list.
                msg.obj = state.orders;
                activity.handler.sendMessage(msg);
            } else if ("0005".equals(state.code)) {
                activity.handler.sendEmptyMessageDelayed(8, 150L);
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 16;
                msg.obj = state.msg;
                activity.handler.sendMessageDelayed(msg, 150L);
            }
        }
    }
}
