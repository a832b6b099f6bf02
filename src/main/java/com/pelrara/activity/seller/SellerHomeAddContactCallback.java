/*
 * Relays the add-contact result to SellerHomeHandler as message codes, and the handler does the
 * toasts and bookkeeping.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * 添加联系人请求的回调
 */
class SellerHomeAddContactCallback extends OkHttpClientUtils.ResultCallback<GetOperationStateBean> {
    final SellerHomeActivity activity;

    SellerHomeAddContactCallback(SellerHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * 0001 posts 64, which flags the contact data as changed and toasts success. Other codes post
     * 256 with the server's msg for a toast, and a null bean posts 4, the busy toast. 0005 posts
     * 128, which SellerHomeHandler's switch has no case for, so only its loading-dialog dismissal
     * runs.
     */
    public void handleResult(GetOperationStateBean result) {
        if (result == null) {
            activity.handler.sendEmptyMessageDelayed(4, 150L);
            return;
        }

        if ("0001".equals(result.code)) {
            activity.handler.sendEmptyMessageDelayed(64, 150L);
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
