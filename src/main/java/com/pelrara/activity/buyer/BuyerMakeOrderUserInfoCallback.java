/*
 * Receives a user profile for BuyerMakeOrderSuccessActivity. On success it stores the profile as
 * JSON in MessageUserStore under the requested id, then posts message 256 with the user object
 * after 150 ms; a null bean posts 2, and failure codes and network errors both post 1.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 回调类
 */
class BuyerMakeOrderUserInfoCallback extends ResultCallback {

    final BuyerMakeOrderSuccessActivity activity;
    /**
     * Cache key for the profile, taken from the request rather than from the response.
     */
    private final String userId;

    //构造方法
    BuyerMakeOrderUserInfoCallback(BuyerMakeOrderSuccessActivity activityParam, final String userIdParam) {
        activity = activityParam;
        userId = userIdParam;
    }

    public void handleUserInfo(GetMessageUserInfoStateBean result) {
        if(result==null){
            activity.handler.sendEmptyMessageDelayed(2, 150);
            return;
        }
        if ("0001".equals(result.code)) {      //获取用户信息成功
            Message msg = activity.handler.obtainMessage();
            msg.what = 256;
            msg.obj = result.user;
            String userInfo = JSON.toJSONString(result.user);
            // Saved before the message is sent, so a later lookup of this id in MessageUserStore
            // finds it without another request.
            MessageUserStore.getInstance().saveUserInfo(userId, userInfo);
            activity.handler.sendMessageDelayed(msg, 150);
        } else {//加载用户信息失败
            activity.handler.sendEmptyMessageDelayed(1, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    //处理返回的数据
    @Override
    public void onResponse(Object response) {
        handleUserInfo((GetMessageUserInfoStateBean) response);
    }
}
