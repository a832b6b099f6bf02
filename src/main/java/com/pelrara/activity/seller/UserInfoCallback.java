/*
 * Handles the reply for a message user's info on the shipped order detail screen. On "0001" it
 * caches the user as JSON in MessageUserStore under cacheKey and posts code 4 with the user object
 * after 150 ms. A null reply posts 2, and any other code or a request failure posts 1.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class UserInfoCallback extends OkHttpClientUtils.ResultCallback {

    /**
     * Key the user JSON is stored under, supplied by whoever starts the request.
     */
    private final String cacheKey;
    final SellerAlreadySendDeliveryOrderDetailActivity activity;

    UserInfoCallback(SellerAlreadySendDeliveryOrderDetailActivity activity,String cacheKey) {
        this.activity = activity;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(Object response) {
        GetMessageUserInfoStateBean userInfoStateBean = (GetMessageUserInfoStateBean) response;
        handleUserInfoState(userInfoStateBean);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    public void handleUserInfoState(GetMessageUserInfoStateBean userInfoStateBean) {
        if (userInfoStateBean == null) {
            //服务器繁忙,请稍后再试
            activity.handler.sendEmptyMessageDelayed(2, 150);
        } else if ("0001".equals(userInfoStateBean.code)) {
            //获取数据成功
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = userInfoStateBean.user;
            String userString = JSON.toJSONString(userInfoStateBean.user);
            // Saved before the delayed message is queued; a failed reply never reaches this call,
            // so it does not overwrite an earlier cached entry.
            MessageUserStore.getInstance().saveUserInfo(cacheKey,userString);
            activity.handler.sendMessageDelayed(msg, 150);
        }else{
            activity.handler.sendEmptyMessageDelayed(1, 150);
        }
    }
}
