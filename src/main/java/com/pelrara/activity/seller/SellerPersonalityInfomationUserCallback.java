package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * <p>
 * 用户信息回调
 */
class SellerPersonalityInfomationUserCallback extends OkHttpClientUtils.ResultCallback<GetUserInfoStateBean> {

    final SellerPersonalityInfomationActivity activity;

    SellerPersonalityInfomationUserCallback(SellerPersonalityInfomationActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理获取个人资料检查结果
     */
    public void handleUserState(GetUserInfoStateBean resp) {
        // Only a non-null "0001" response posts what 128. Null, other codes and network errors
        // post nothing, so the handler never runs for them.
        if (resp != null && "0001".equals(resp.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 128;
            msg.obj = resp.user;
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(GetUserInfoStateBean response) {
        handleUserState(response);
    }
}
