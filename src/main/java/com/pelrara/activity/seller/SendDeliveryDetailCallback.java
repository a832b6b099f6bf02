/*
 * Reads the order detail reply for the shipped order detail screen and posts codes to that
 * activity's handler. It posts 128 with the whole bean right away on "0001", 16 on "0005", 32 with
 * the server's msg on any other code, 2 for a null reply and 1 on a request failure. All but the
 * success message are delayed 150 ms.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class SendDeliveryDetailCallback extends OkHttpClientUtils.ResultCallback {

    final SellerAlreadySendDeliveryOrderDetailActivity activity;

    SendDeliveryDetailCallback(SellerAlreadySendDeliveryOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        GetOrderDetailStateBean orderDetailStateBean = (GetOrderDetailStateBean) response;
        handleOrderDetailState(orderDetailStateBean);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    public void handleOrderDetailState(GetOrderDetailStateBean orderDetailStateBean) {
        if (orderDetailStateBean == null) {
            //服务器繁忙,请稍后再试
            activity.handler.sendEmptyMessageDelayed(2, 150);
        } else if ("0001".equals(orderDetailStateBean.code)) {
            //获取数据成功
            Message msg = activity.handler.obtainMessage();
            msg.what = 128;
            // obj carries the whole GetOrderDetailStateBean, so the receiving case must cast to
            // that type.
            msg.obj = orderDetailStateBean;
            activity.handler.sendMessage(msg);
        } else if ("0005".equals(orderDetailStateBean.code)) {
            activity.handler.sendEmptyMessageDelayed(16, 150);
        }else{
            Message msg = activity.handler.obtainMessage();
            msg.what = 32;
            msg.obj = orderDetailStateBean.msg;
            activity.handler.sendMessageDelayed(msg, 150);
        }
    }
}
