/*
 * Maps the result of an order operation request onto OrderListHandler message codes for
 * BuyerMyOrderActivity. The position captured at construction rides along on success so the
 * handler can remove that row, and every outcome is posted after 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class OperationStateCallback extends ResultCallback {
    final BuyerMyOrderActivity activity;
    /**
     * Index into activity.orderList of the order the operation targeted; handler case 256 removes
     * exactly this index.
     */
    private final int position;

    OperationStateCallback(BuyerMyOrderActivity activity, int position) {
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
        handleOperationState((GetOperationStateBean) response);
    }

    public void handleOperationState(GetOperationStateBean state) {
        if (state == null) {
            // A null bean shares code 4 with the list load's null path, so the user sees the same
            // system-busy toast and the refresh indicator stops.
            activity.handler.sendEmptyMessageDelayed(4, 150L);
            return;
        }

        if ("0001".equals(state.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 256;
            msg.arg1 = position;
            activity.handler.sendMessageDelayed(msg, 150L);
        } else if ("0005".equals(state.code)) {
            activity.handler.sendEmptyMessageDelayed(32, 150L);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 8;
            msg.obj = state.msg;
            activity.handler.sendMessageDelayed(msg, 150L);
        }
    }
}
