/*
 * Maps the finished order detail response onto messages for SellerOrderFinishHandler. That handler
 * reads what 32 as the order to display, 8 as the login popup, 16 as a server message toast, and 2
 * or 1 as the busy or network toasts.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * <p>
 * 检查回调
 */
class SellerOrderFinishDetailCallback extends OkHttpClientUtils.ResultCallback<GetOrderDetailStateBean> {

    final SellerOrderFinishActivity activity;

    SellerOrderFinishDetailCallback(SellerOrderFinishActivity activity) {
        this.activity = activity;
    }

    /**
     * 检查结果
     */
    public void handleOrderDetailState(GetOrderDetailStateBean state) {

        if (state == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150);
            return;
        }

        if ("0001".equals(state.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 32;
            // state.orders must be an OrderInfoBean, since the handler casts msg.obj to one.
            msg.obj = state.orders;
            // Unlike the other branches, this posts without the 150 ms delay, so the detail fills
            // in as soon as the handler runs.
            activity.handler.sendMessage(msg);
        } else if ("0005".equals(state.code)) {
            activity.handler.sendEmptyMessageDelayed(8, 150);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 16;
            msg.obj = state.msg;
            activity.handler.sendMessageDelayed(msg, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    @Override
    public void onResponse(GetOrderDetailStateBean response) {
        handleOrderDetailState(response);
    }
}
