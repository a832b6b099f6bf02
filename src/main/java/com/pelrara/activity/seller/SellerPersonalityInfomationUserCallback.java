/*
 * Receives the seller profile response and posts it to the same handler the avatar upload uses, so
 * both callbacks share its codes; a fetched user goes out as what 128, where the handler caches
 * and shows it.
 */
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
        // "0001" posts the user under what 128. Null (what 1), "0005" (what 256) and other codes
        // (what 4 with msg) wait 150 ms, as the avatar upload's do.
        if (resp == null) {
            activity.handler.sendEmptyMessageDelayed(1, 150);
        } else if ("0001".equals(resp.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 128;
            // resp.user must be a UserInfoBean with a non-null picSellerList, since the handler
            // casts it and calls isEmpty on that list.
            msg.obj = resp.user;
            activity.handler.sendMessage(msg);
        } else if ("0005".equals(resp.code)) {
            activity.handler.sendEmptyMessageDelayed(256, 150);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = resp.msg;
            activity.handler.sendMessageDelayed(msg, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        // A network failure posts 8, which the handler shows as the network-unavailable toast.
        activity.handler.sendEmptyMessageDelayed(8, 150);
    }

    @Override
    public void onResponse(GetUserInfoStateBean response) {
        handleUserState(response);
    }
}
