/*
 * Reports the outcome of the registration request from RegisterStepOneActivity to its handler. The
 * handler closes the loading dialog and acts on the message number.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class RegisterCodeCallback extends OkHttpClientUtils.ResultCallback {
    final RegisterStepOneActivity activity;

    RegisterCodeCallback(RegisterStepOneActivity registerStepOneActivity) {
        activity = registerStepOneActivity;
    }

    public void handleOperationState(GetOperationStateBean bean) {
        // A null bean posts 8 after 500 ms. "0001" posts 2 after 150 ms, which the handler turns
        // into the move to step two. Any other code posts 4 with the server's msg after 150 ms.
        if (bean == null) {
            activity.handler.sendEmptyMessageDelayed(8, 500);
        } else if ("0001".equals(bean.code)) {
            activity.handler.sendEmptyMessageDelayed(2, 150);
        } else {
            Message message = activity.handler.obtainMessage();
            message.what = 4;
            message.obj = bean.msg;
            activity.handler.sendMessageDelayed(message, 150);

        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        // Errors post 1 after 150 ms and are also logged together with the exception text.
        exception.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 3 * 50);
        LotusLogger.debug((new StringBuilder("注册e=")).append(exception).toString());
    }

    @Override
    public void onResponse(Object object) {
        handleOperationState((GetOperationStateBean) object);
    }
}
