/*
 * Turns the pay-state reply for BuyerMakeOrderSuccessActivity into handler messages: success posts
 * 64 after 250 ms, code 0005 posts 16 and a null bean 2 after 150 ms, and network errors post 1.
 */
package com.pelrara.activity.buyer;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 回调方法类
 */
class BuyerMakeOrderPayStateCallback extends ResultCallback {

    final BuyerMakeOrderSuccessActivity activity;

    //构造方法
    BuyerMakeOrderPayStateCallback(BuyerMakeOrderSuccessActivity activityParam) {
        activity = activityParam;
    }

    public void handleState(GetOperationStateBean result) {
        if(result==null){
            activity.handler.sendEmptyMessageDelayed(2, 150);
            return;
        }
        if ("0001".equals(result.code)) {   //支付成功
            activity.handler.sendEmptyMessageDelayed(64, 250);
        } else if ("0005".equals(result.code)) {
            activity.handler.sendEmptyMessageDelayed(16, 150);
        } else {     //支付失败
            // Unlike the other branches, failure shows a toast directly and posts nothing to the
            // handler.
            ToastUtils.showToast(activity, "支付失败");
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
        // The cast assumes a GetOperationStateBean; another type throws ClassCastException.
        handleState((GetOperationStateBean) response);
    }
}
