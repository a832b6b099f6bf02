/*
 * Fetches the user profile used to open a chat from BuyerPaymentOrderSuccessActivity. On success
 * it caches the user as JSON in MessageUserStore and posts message 4, which PaymentSuccessHandler
 * turns into opening ChatActivity. Every path posts after 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class UserInfoCallback extends ResultCallback {
    final BuyerPaymentOrderSuccessActivity activity;
    /**
     * Key for the MessageUserStore entry, fixed by the caller at construction.
     */
    private final String cacheKey;

    UserInfoCallback(BuyerPaymentOrderSuccessActivity activity, String cacheKey) {
        this.activity = activity;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(
                2,
                150L);
    }

    @Override
    public void onResponse(Object response) {
        GetMessageUserInfoStateBean state = (GetMessageUserInfoStateBean) response;
        handleUserInfo(state);
    }

    public void handleUserInfo(GetMessageUserInfoStateBean state) {
        if (state != null) {
            if ("0001".equals(state.code)) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 4;
                msg.obj = state.user;
                //保存用户信息到本地缓存
                String key = cacheKey;
                String value = JSON.toJSONString(state.user);
                // The cache is written before the message is posted.
                MessageUserStore.getInstance().saveUserInfo(key, value);
                activity.handler.sendMessageDelayed(msg, 150L);
            } else {
                activity.handler.sendEmptyMessageDelayed(
                        2,
                        150L);
            }
        } else {
            activity.handler.sendEmptyMessageDelayed(
                    1,
                    150L);
        }
    }
}
