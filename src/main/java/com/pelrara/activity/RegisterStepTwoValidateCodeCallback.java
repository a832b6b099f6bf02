/*
 * Reports, as centred toasts only, the result of asking the server to send a verification code; no
 * activity state changes. A network error gives the connection toast. A response is cast to
 * GetValidateCodeStateBean and sorted into null, "0001" or any other code.
 */
package com.pelrara.activity;

import com.pelrara.net.GetValidateCodeStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

class RegisterStepTwoValidateCodeCallback extends OkHttpClientUtils.ResultCallback {

    final RegisterStepTwoActivity activity;

    RegisterStepTwoValidateCodeCallback(RegisterStepTwoActivity activity) { this.activity = activity; }

    /**
     * 处理验证码是否发送成功的结果
     * 1.无返回结果
     * 2.发送成功
     * 3.发送失败
     *
     * @param bean 发送结果实体类
     */
    public void handleValidateCodeResult(GetValidateCodeStateBean bean) {
        if (bean == null) {
            ToastUtils.showCenteredToast(activity, "系统繁忙,请稍后再试");
        } else {
            if ("0001".equals(bean.code)) {
                ToastUtils.showCenteredToast(activity, "验证码已发");
            } else {
                ToastUtils.showCenteredToast(activity, "验证码发送失败");
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        ToastUtils.showCenteredToast(activity, "网络连接不可用,请稍后再试");
    }

    @Override
    public void onResponse(Object response) {
        // A null response passes the cast and is reported as system busy.
        handleValidateCodeResult((GetValidateCodeStateBean) response);
    }

}
