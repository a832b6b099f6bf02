/*
 * Handles the reply to a user-info request for the confirm-send-delivery screen. On code 0001 it
 * shows the user's name and caches the user as JSON under the requested id. A null reply posts
 * message 8 to the activity's handler. A different code or a network error posts message 16. Each
 * of these messages is delayed by 150 ms.
 */
package com.pelrara.activity.seller;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class SellerDeliveryUserInfoCallback extends OkHttpClientUtils.ResultCallback {
    private final String userId;
    final SellerConfirmSendDeliveryActivity activity;


    SellerDeliveryUserInfoCallback(
            SellerConfirmSendDeliveryActivity confirmSendDeliveryActivity,
            String userId) {
        super();
        activity = confirmSendDeliveryActivity;
        this.userId = userId;
    }

    public void handleUserInfo(GetMessageUserInfoStateBean bean) {
        if (bean == null) {
            activity.handler.sendEmptyMessageDelayed(8, 150L);
        } else {
            // Comparing from the literal avoids a NullPointerException when bean.code is null.
            if ("0001".equals(bean.code)) {
                activity.buyerNameText.setText(bean.user.name);
                String userInfo = JSON.toJSONString(bean.user);
                // The cache key is the id given at construction, not a field read from the
                // response.
                MessageUserStore.getInstance().saveUserInfo(userId,
                        userInfo);
            } else {
                activity.handler.sendEmptyMessageDelayed(16, 150L);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(16, 150L);
    }

    @Override
    public void onResponse(Object response) {
        // The raw callback delivers Object; the cast assumes the request was parsed into
        // GetMessageUserInfoStateBean.
        handleUserInfo((GetMessageUserInfoStateBean) response);
    }
}
