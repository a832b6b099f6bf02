/*
 * Receives the result of the withdraw screen's verification code request. Success, a null body and
 * a network error show a toast at once. The "0005" code and any other server code are posted to
 * the activity's handler after 150 ms, as what 8 and as what 16 with the server message.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * <p>
 * 获取验证码回调
 */
class SellerIncomeWithdrawOperationCallback extends OkHttpClientUtils.ResultCallback<GetOperationStateBean> {

    final SellerIncomeWithdrawActivity activity;

    SellerIncomeWithdrawOperationCallback(SellerIncomeWithdrawActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理获取验证码结果
     */
    public void handleOperationState(GetOperationStateBean resp) {

        // A null body shows the busy toast directly instead of going through the handler.
        if (resp == null) {
            ToastUtils.showCenteredToast(activity, "系统繁忙,请稍后再试");
            return;
        }

        if ("0001".equals(resp.code)) {
            ToastUtils.showCenteredToast(activity, "验证码已发");
        } else if ("0005".equals(resp.code)) {
            // Only the code is sent, with no payload, so the handler alone decides what follows.
            activity.handler.sendEmptyMessageDelayed(8, 150);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 16;
            msg.obj = resp.msg;
            activity.handler.sendMessageDelayed(msg, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        ToastUtils.showCenteredToast(activity, "网络连接不可用,请稍后再试");
    }

    @Override
    public void onResponse(GetOperationStateBean response) {
        handleOperationState(response);
    }
}
