/*
 * Turns the order-detail reply for BuyerMakeOrderSuccessActivity into messages on that activity's
 * handler. Success sends message 512 at once with the orders payload; code 0005, other codes, a
 * null bean and network errors post 16, 1024, 2 and 1 after 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 回调类
 */
class BuyerMakeOrderDetailCallback extends ResultCallback {

    final BuyerMakeOrderSuccessActivity activity;

    //构造方法
    BuyerMakeOrderDetailCallback(BuyerMakeOrderSuccessActivity activityParam) {
        activity = activityParam;
    }

    public void handleDetail(GetOrderDetailStateBean orderInfo) {
        if(orderInfo==null){
            activity.handler.sendEmptyMessageDelayed(2, 150);
            return;
        }
        if ("0001".equals(orderInfo.code)) {      //获取订单详情成功
            Message msg = activity.handler.obtainMessage();
            msg.what = 512;
            msg.obj = orderInfo.orders;
            activity.handler.sendMessage(msg);
        } else if ("0005".equals(orderInfo.code)) {
            activity.handler.sendEmptyMessageDelayed(16, 150);
        } else {//加载订单详情失败
            Message msg = activity.handler.obtainMessage();
            msg.what = 1024;    //获取订单详情失败
            // obj carries the server's msg text.
            msg.obj = orderInfo.msg;
            activity.handler.sendMessageDelayed(msg, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    //处理返回的数据
    @Override
    public void onResponse(Object response) {
        // The cast assumes the reply was parsed into a GetOrderDetailStateBean; any other type
        // throws ClassCastException.
        handleDetail((GetOrderDetailStateBean) response);
    }
}
