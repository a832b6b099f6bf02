/*
 * Reads the reply to the authentication submission and posts AuthenticateHandler codes. It posts
 * 16 right away on code "0001" to finish the submission, 8 on "0005", 4 with the server's msg text
 * for any other code, 2 for a null reply and 1 on a request failure. Every message except the
 * success one is delayed 150 ms.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

//解析数据
class OperationCallback extends OkHttpClientUtils.ResultCallback {

    final SellerAuthenticateActivity activity;

    OperationCallback(SellerAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        GetOperationStateBean operationStateBean = (GetOperationStateBean) response;
        handleOperationState(operationStateBean);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    public void handleOperationState(GetOperationStateBean operationStateBean) {
        if (operationStateBean == null) {
            //服务器繁忙,请稍后再试
            activity.handler.sendEmptyMessageDelayed(2, 150);
        } else if ("0001".equals(operationStateBean.code)) {
            //请求成功,无需提示
            activity.handler.sendEmptyMessage(16);
        } else if ("0005".equals(operationStateBean.code)) {
            activity.handler.sendEmptyMessageDelayed(8, 150);
        } else {
            //提示服务器返回的信息
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            // obj must stay a String, because case 4 of the handler casts it to one.
            msg.obj = operationStateBean.msg;
            activity.handler.sendMessageDelayed(msg, 150);
        }
    }
}
