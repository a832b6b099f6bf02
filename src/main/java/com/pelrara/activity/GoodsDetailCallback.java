/*
 * Requests a goods item's detail and forwards it to GoodsDetailActivity's handler. "0001" posts 32
 * with the item, so the handler stores it and binds the views. A null reply posts 2, and any other
 * code or transport error posts 1.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetShopGoodsDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class GoodsDetailCallback extends ResultCallback {
    final GoodsDetailActivity activity;

    GoodsDetailCallback(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    public void handleDetailResponse(GetShopGoodsDetailStateBean getShopGoodsDetailStateBean) {
        if (getShopGoodsDetailStateBean == null) {
            this.activity.handler.sendEmptyMessageDelayed(2, 150);
        } else if ("0001".equals(getShopGoodsDetailStateBean.code)) {
            Message obtainMessage = this.activity.handler.obtainMessage();
            obtainMessage.what = 32;
            obtainMessage.obj = getShopGoodsDetailStateBean.item;
            // Sent with no delay, unlike the error branches.
            this.activity.handler.sendMessage(obtainMessage);
        } else {
            // The server's msg is dropped; the user sees only the network-unavailable toast.
            this.activity.handler.sendEmptyMessageDelayed(1, 150);
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        exception.printStackTrace();
        this.activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    @Override
    public void onResponse(Object obj) {
        handleDetailResponse((GetShopGoodsDetailStateBean) obj);
    }
}
