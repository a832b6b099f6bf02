/*
 * Handles the fetched chat partner info for the finished order screen. On "0001" it caches the
 * user as JSON under the key given at construction and posts what 4, which the handler turns into
 * opening the chat screen. A null body posts the busy code 2, and any other code or a network
 * error posts the network code 1.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * <p>
 * 检查回调
 */
class SellerOrderFinishUserInfoCallback extends OkHttpClientUtils.ResultCallback<GetMessageUserInfoStateBean> {

    final SellerOrderFinishActivity activity;
    private final String cacheKey;

    SellerOrderFinishUserInfoCallback(SellerOrderFinishActivity activity, String cacheKey) {
        this.activity = activity;
        this.cacheKey = cacheKey;
    }

    /**
     * 检查结果
     */
    public void handleUserInfoState(GetMessageUserInfoStateBean state) {

        if (state == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150);
            return;
        }

        if ("0001".equals(state.code)) {

            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = state.user;

            //保存会话用户信息
            String userInfoText = JSON.toJSONString(state.user);
            // The same user object is both cached here and carried in msg.obj to the handler.
            MessageUserStore.getInstance().saveUserInfo(cacheKey, userInfoText);

            activity.handler.sendMessageDelayed(msg, 150);

        } else {
            // Other server codes, including "0005", get the network toast rather than a server
            // message or the login popup.
            activity.handler.sendEmptyMessageDelayed(1, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    @Override
    public void onResponse(GetMessageUserInfoStateBean response) {
        handleUserInfoState(response);
    }
}
