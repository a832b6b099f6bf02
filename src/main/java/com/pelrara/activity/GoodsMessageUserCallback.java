/*
 * Fetches the message user for a goods item's owner, saves it and asks the handler to open chat.
 * "0001" stores the user as JSON under the userId given to the constructor, then posts 64 with the
 * bean. A null reply posts 2, and any other code or transport error posts 1.
 */
package com.pelrara.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class GoodsMessageUserCallback extends ResultCallback {
    final GoodsDetailActivity activity;
    private final String userId;

    GoodsMessageUserCallback(GoodsDetailActivity goodsDetailActivity, String str) {
        this.activity = goodsDetailActivity;
        this.userId = str;
    }

    public void handleMessageUserResponse(GetMessageUserInfoStateBean getMessageUserInfoStateBean) {
        if (getMessageUserInfoStateBean == null) {
            this.activity.handler.sendEmptyMessageDelayed(2, 150);
        } else if ("0001".equals(getMessageUserInfoStateBean.code)) {
            Message obtainMessage = this.activity.handler.obtainMessage();
            obtainMessage.what = 64;
            obtainMessage.obj = getMessageUserInfoStateBean.user;
            String toJSONString = JSON.toJSONString(getMessageUserInfoStateBean.user);
            // The JSON is saved before the message is posted, so the store is written whether or
            // not the chat screen opens.
            MessageUserStore.getInstance().saveUserInfo(this.userId, toJSONString);
            this.activity.handler.sendMessageDelayed(obtainMessage, 150);
        } else {
            // The server's msg is dropped in favour of the network-unavailable toast.
            this.activity.handler.sendEmptyMessageDelayed(1, 150);
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        exception.printStackTrace();
        this.activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    @Override
    public void onResponse(Object obj) {
        handleMessageUserResponse((GetMessageUserInfoStateBean) obj);
    }
}
