/*
 * Acts on RegisterCodeCallback's messages for RegisterStepOneActivity. It dismisses the loading
 * dialog for every message, whatever its number.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class RegisterStepOneHandler extends Handler {
    final RegisterStepOneActivity activity;

    RegisterStepOneHandler(RegisterStepOneActivity registerStepOneActivity) {
        activity = registerStepOneActivity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.loadingDialog.dismiss();
        switch (message.what) {
            case 1:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            // Message 2 moves on to step two with the phone and encryptedPassword, not the plain
            // password. It then finishes this step, so pressing back does not return to it.
            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("phone", activity.phone);
                bundle.putString("password", activity.encryptedPassword);
                NavigationUtils.openActivityWithBundle(activity, RegisterStepTwoActivity.class, bundle);
                activity.finish();
                break;
            // Message 4 shows the server's own msg. Messages 1 and 8 show fixed texts for the
            // error and null-reply cases.
            case 4:
                String msg = (String) message.obj;
                ToastUtils.showToast(activity, msg);
                break;
            case 8:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            default:
                break;
        }
    }
}
