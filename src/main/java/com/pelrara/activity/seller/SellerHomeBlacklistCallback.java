/*
 * Passes the block-user result to SellerHomeHandler, which completes the block on the chat side
 * when the server agrees.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * 拉黑请求的回调
 */
class SellerHomeBlacklistCallback extends OkHttpClientUtils.ResultCallback<GetOperationStateBean> {
    final SellerHomeActivity activity;

    SellerHomeBlacklistCallback(SellerHomeActivity activity) {
        this.activity = activity;
    }

    public void handleResult(GetOperationStateBean result) {
        if (result == null) {
            activity.handler.sendEmptyMessageDelayed(4, 150L);
            return;
        }

        // On 0001 the obj is the activity's targetUserId, read at this moment, not anything from
        // the response. SellerHomeHandler case 512 adds that account to the local chat blacklist.
        if ("0001".equals(result.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 512;
            msg.obj = activity.targetUserId;
            activity.handler.sendMessageDelayed(msg, 150L);
        } else if ("0005".equals(result.code)) {
            activity.handler.sendEmptyMessageDelayed(128, 150L);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 256;
            msg.obj = result.msg;
            activity.handler.sendMessageDelayed(msg, 150L);
        }

    }

    @Override
    public void onError(Request request, Exception e) {
        // 网络请求失败
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(GetOperationStateBean response) {
        handleResult(response);
    }
}
