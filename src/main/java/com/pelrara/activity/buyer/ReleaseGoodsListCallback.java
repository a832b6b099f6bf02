/*
 * Turns the released-goods page response into ReleaseGoodsHandler messages. Transport errors post
 * 1 and a null bean posts 2, and both make the handler roll back pageNo. "0001" posts 4 at once
 * with requireList2.content as the items.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetBuyerRequireListStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class ReleaseGoodsListCallback extends ResultCallback {
    final BuyerMyAllReleaseGoodsActivity activity;

    ReleaseGoodsListCallback(BuyerMyAllReleaseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(Object response) {
        handleRequireList((GetBuyerRequireListStateBean) response);
    }

    public void handleRequireList(GetBuyerRequireListStateBean state) {
        if (state == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150L);
            return;
        }

        if ("0001".equals(state.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = state.requireList2.content;
            activity.handler.sendMessage(msg);
        } else if ("0005".equals(state.code)) {
            activity.handler.sendEmptyMessageDelayed(8, 150L);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 16;
            msg.obj = state.msg;
            activity.handler.sendMessageDelayed(msg, 150L);
        }
    }
}
