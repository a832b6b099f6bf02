/*
 * Caches the profile of one chat user fetched for MainActivity. The result is stored under the id
 * given at construction, not under one read from the response.
 */
package com.pelrara.activity;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class UserInfoCallback extends ResultCallback {

    final MainActivity activity;
    private final String userId;

    UserInfoCallback(MainActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public void handleUserInfoState(GetMessageUserInfoStateBean response) {
        // A null bean, a code other than "0001" or a request error is dropped without notice, so
        // nothing is cached and no retry happens here.
        if (response == null)
            return;
        if ("0001".equals(response.code)) {
            String userValue = JSON.toJSONString(response.user);
            //缓存用户信息
            MessageUserStore.getInstance().saveUserInfo(userId, userValue);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Object response) {
        GetMessageUserInfoStateBean stateBean = (GetMessageUserInfoStateBean) response;
        handleUserInfoState(stateBean);
    }
}
