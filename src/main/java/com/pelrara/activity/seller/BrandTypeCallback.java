/*
 * Handles the server reply to a shop brand type update and maps it to AuthenticateHandler codes. A
 * null reply posts 2, and code "0001" posts 64 carrying the requested brand type so the label can
 * change. "0005" posts 8, and any other code or a request failure posts 1. All but the success
 * message are delayed 150 ms.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class BrandTypeCallback extends OkHttpClientUtils.ResultCallback {

    /**
     * The "1" or "2" value sent to the server, echoed back to the handler on success.
     */
    private final String brandType;
    final SellerAuthenticateActivity activity;

    BrandTypeCallback(SellerAuthenticateActivity activity, String brandType) {
        this.activity = activity;
        this.brandType = brandType;
    }

    @Override
    public void onResponse(Object response) {
        GetOperationStateBean operationStateBean = (GetOperationStateBean) response;
        handleBrandTypeState(operationStateBean);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    public void handleBrandTypeState(GetOperationStateBean operationStateBean) {
        if (operationStateBean == null) {
            //服务器繁忙,请稍后再试
            activity.handler.sendEmptyMessageDelayed(2, 150);
        } else if ("0001".equals(operationStateBean.code)) {
            //操作请求成功
            Message msg = activity.handler.obtainMessage();
            msg.what = 64;
            msg.obj = brandType;
            activity.handler.sendMessage(msg);
        } else if ("0005".equals(operationStateBean.code)) {
            activity.handler.sendEmptyMessageDelayed(8, 150);
        }else{
            activity.handler.sendEmptyMessageDelayed(1, 150);
        }
    }
}
