/*
 * Turns the login response into LoginActivity handler messages, each posted 500 ms later. Code 1
 * carries the whole bean for LoginHandler to store, 2 carries the server's message text, 4 marks a
 * request error and 8 marks a null bean.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetLoginStateBean;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class LoginCallback extends ResultCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void handleLoginState(GetLoginStateBean response) {
        if (response == null) {
            activity.handler.sendEmptyMessageDelayed(8, 500);
            return;
        }
        // The code is logged before branching, whatever its value.
        LotusLogger.debug("登陆code--=" + response.code);
        if ("0001".equals(response.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            msg.obj = response;
            activity.handler.sendMessageDelayed(msg, 500);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 2;
            // Only the msg text is passed, so LoginHandler shows it as the toast unchanged.
            msg.obj = response.msg;
            activity.handler.sendMessageDelayed(msg, 500);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        LotusLogger.debug("登陆e--=" + e);
        activity.handler.sendEmptyMessageDelayed(4, 500);
    }

    @Override
    public void onResponse(Object response) {
        GetLoginStateBean stateBean = (GetLoginStateBean) response;
        handleLoginState(stateBean);
    }
}
