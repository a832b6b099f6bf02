/*
 * Forwards the confirm-delivery result to the delivery page's handler as numbered messages, with
 * data carried only in obj. onResponse routes the bean through handleResult, and onError posts 16
 * after 150 ms.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * 确认发货请求的回调,把结果转发给页面的 handler
 */
class SellerConfirmDeliveryCallback extends OkHttpClientUtils.ResultCallback<GetOperationStateBean> {
    final SellerConfirmSendDeliveryActivity activity;

    SellerConfirmDeliveryCallback(SellerConfirmSendDeliveryActivity activity) {
        this.activity = activity;
    }

    /**
     * Success (0001) posts 1 at once with no delay. 0005 posts 2, a null bean posts 8, and any
     * other code posts 4 with the server's msg text in obj, each after 150 ms.
     */
    public void handleResult(GetOperationStateBean result) {
        if (result == null) {
            activity.handler.sendEmptyMessageDelayed(8, 150L);
            return;
        }

        if ("0001".equals(result.code)) {
            activity.handler.sendEmptyMessage(1);
        } else if ("0005".equals(result.code)) {
            activity.handler.sendEmptyMessageDelayed(2, 150L);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = result.msg;
            activity.handler.sendMessageDelayed(msg, 150L);
        }

    }

    @Override
    public void onError(Request request, Exception e) {
        // 网络请求失败
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(16, 150L);
    }

    @Override
    public void onResponse(GetOperationStateBean response) {
        handleResult(response);
    }
}
