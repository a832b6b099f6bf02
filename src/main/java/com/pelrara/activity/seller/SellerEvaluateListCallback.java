/*
 * Receives one evaluation-list page and posts the outcome to the evaluation page's handler. Each
 * instance is made for a single pageIndex, which it returns in arg1 so the handler knows whether
 * to replace or append.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetSellerEvaluateListStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * 卖家评价列表请求的回调
 */
class SellerEvaluateListCallback extends OkHttpClientUtils.ResultCallback<GetSellerEvaluateListStateBean> {
    final SellerEvaluateActivity activity;
    private final int pageIndex;

    SellerEvaluateListCallback(SellerEvaluateActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    /**
     * 0001 posts 4 with the bean. Any other code posts 8, a null bean posts 2 and onError posts 1,
     * all after 150 ms.
     */
    public void handleResult(GetSellerEvaluateListStateBean result) {
        if (null == result) {
            activity.handler.sendEmptyMessageDelayed(2, 150L);
            return;
        }

        if ("0001".equals(result.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = result;
            msg.arg1 = pageIndex;
            activity.handler.sendMessageDelayed(msg, 150L);
        } else {
            activity.handler.sendEmptyMessageDelayed(8, 150L);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // 网络请求失败
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(GetSellerEvaluateListStateBean response) {
        handleResult(response);
    }
}
