/*
 * Fetches one page of seller home data and posts it to SellerHomeHandler as message 8, tagged with
 * the page number this instance was created for.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetUserHomeStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * 卖家主页信息及商品列表请求的回调
 */
class SellerHomeUserInfoCallback extends OkHttpClientUtils.ResultCallback<GetUserHomeStateBean> {
    final SellerHomeActivity activity;
    private final int pageIndex;

    SellerHomeUserInfoCallback(SellerHomeActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    public void handleResult(GetUserHomeStateBean result) {
        if (null == result) {
            activity.handler.sendEmptyMessageDelayed(4, 500L);
            return;
        }

        if ("0001".equals(result.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 8;
            msg.arg1 = pageIndex;
            // Page 1 also needs the seller profile, so it gets the whole bean. Later pages need
            // only itemList.content, which the handler appends.
            if (1 == pageIndex) {
                msg.obj = result;
            } else {
                msg.obj = result.itemList.content;
            }
            // Success is posted after 15 ms, while the failure paths below wait 500 ms before
            // their toast.
            activity.handler.sendMessageDelayed(msg, 15L);
        } else {
            // Any code other than 0001 is reported as 1, the same network toast as a failed
            // request. A null bean posts 4 instead.
            activity.handler.sendEmptyMessageDelayed(1, 500L);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // 网络请求失败
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 500L);
    }

    @Override
    public void onResponse(GetUserHomeStateBean response) {
        handleResult(response);
    }
}
