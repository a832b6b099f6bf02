/*
 * Handles the server's answer to checking the entered verification code. A "0001" code opens step
 * three with phone, password and the checked code, then finishes step two. Any other code shows a
 * wrong-code toast, a null result shows a busy toast, and a network error shows the connection
 * toast.
 */
package com.pelrara.activity;

import android.os.Bundle;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

class RegisterStepTwoVerifyCallback extends OkHttpClientUtils.ResultCallback {

    final RegisterStepTwoActivity activity;
    /**
     * Captured when the request is built, so edits to the field while the request is in flight do
     * not change the value passed to step three.
     */
    private final String validateCode;

    RegisterStepTwoVerifyCallback(RegisterStepTwoActivity activity, String validateCode) {
        this.activity = activity;
        this.validateCode = validateCode;
    }

    /**
     * 处理验证码是否正确的结果
     * 1.无返回结果
     * 2.验证码正确
     * 3.验证码不正确
     *
     * @param bean 验证结果实体类
     */
    public void handleVerifyResult(GetOperationStateBean bean) {
        if (bean == null) {
            ToastUtils.showCenteredToast(activity, "系统繁忙,请稍后再试");
        } else {
            if ("0001".equals(bean.code)) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", activity.phone);
                bundle.putString("password", activity.password);
                bundle.putString("validateCode", validateCode);
                NavigationUtils.openActivityWithBundle(activity, RegisterStepThreeActivity.class,
                        bundle);
                // Finishing removes step two from the back stack, so pressing back on step three
                // does not return to it.
                activity.finish();
            } else {
                ToastUtils.showToast(activity, "验证码不正确");
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
    }

    @Override
    public void onResponse(Object response) {
        handleVerifyResult((GetOperationStateBean) response);
    }
}
