/*
 * Converts an order-list page response into OrderListHandler messages for BuyerMyOrderActivity. On
 * "0001" the whole state bean goes out immediately as message 16, with the requested position in
 * arg1. A null bean, "0005" and other codes become 4, 32 and 8 after 150 ms, and transport errors
 * become 1.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOrderListDataStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class OrderListCallback extends ResultCallback {
    final BuyerMyOrderActivity activity;
    /**
     * Treated by OrderListHandler as the page number: it copies arg1 into activity.pageNo only
     * when the page arrives, so a failed request leaves pageNo as it was.
     */
    private final int position;

    OrderListCallback(BuyerMyOrderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(Object response) {
        handleOrderList((GetOrderListDataStateBean) response);
    }

    public void handleOrderList(GetOrderListDataStateBean state) {
        if (state == null) {
            activity.handler.sendEmptyMessageDelayed(4, 150L);
        } else {
            if ("0001".equals(state.code)) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 16;
                msg.obj = state;
                msg.arg1 = position;
                activity.handler.sendMessage(msg);
            } else if ("0005".equals(state.code)) {
                activity.handler.sendEmptyMessageDelayed(32,
                        150L);
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 8;
                msg.obj = state.msg;
                activity.handler.sendMessageDelayed(msg, 150L);
            }
        }
    }
}
