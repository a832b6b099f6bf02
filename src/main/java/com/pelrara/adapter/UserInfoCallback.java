/*
 * Network callback for a single user lookup started by MessageListAdapter. It turns each outcome
 * into a message on the adapter's handler, so the UI work runs on the handler's looper. On success
 * it also caches the user as JSON under the requested id before posting.
 */
package com.pelrara.adapter;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class UserInfoCallback extends OkHttpClientUtils.ResultCallback {

    final MessageListAdapter owner;
    private final String userId;

    UserInfoCallback(MessageListAdapter owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    public void handleUserInfo(GetMessageUserInfoStateBean tmp) {
        if (tmp == null) {
            // A null response posts code 2.
            owner.handler.sendEmptyMessageDelayed(2, 150L);
        } else if ("0001".equals(tmp.code)) {
            Message msg = owner.handler.obtainMessage();
            msg.what = 4;
            msg.obj = tmp.user;
            String resultString = JSON.toJSONString(tmp.user);
            // The user is cached before the message that opens the chat is sent.
            MessageUserStore.getInstance().saveUserInfo(userId, resultString);
            // Every outcome is posted with the same 150 ms delay.
            owner.handler.sendMessageDelayed(msg, 150L);
        } else {
            owner.handler.sendEmptyMessageDelayed(1, 150L);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        // A request failure posts code 1.
        owner.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the response was parsed into a GetMessageUserInfoStateBean.
        handleUserInfo((GetMessageUserInfoStateBean) response);
    }
}
