/*
 * Turns one page of the seller order list response into messages for SellerOrderManageHandler,
 * using that screen's own codes. It posts 8 with the orders and page index, 16 for "0005", 2 with
 * the server message, 4 for a null body and 1 for a network error.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOrderListDataStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * <p>
 * 检查回调
 */
class SellerOrderManageListCallback extends OkHttpClientUtils.ResultCallback<GetOrderListDataStateBean> {

    final SellerOrderManageActivity activity;
    /**
     * The page this request asked for; it is echoed back in arg1 so the handler knows whether to
     * replace or append.
     */
    private final int pageIndex;

    SellerOrderManageListCallback(SellerOrderManageActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    /**
     * 处理订单列表检查结果
     */
    public void handleOrderListState(GetOrderListDataStateBean resp) {

        if (resp == null) {
            activity.handler.sendEmptyMessageDelayed(4, 150);
            return;
        }

        if ("0001".equals(resp.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 8;
            msg.obj = resp.ordersList;
            //页码
            msg.arg1 = pageIndex;
            // Sent without delay, unlike the error paths, which wait 150 ms.
            activity.handler.sendMessage(msg);
        } else if ("0005".equals(resp.code)) {
            activity.handler.sendEmptyMessageDelayed(16, 150);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 2;
            msg.obj = resp.msg;
            activity.handler.sendMessageDelayed(msg, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    @Override
    public void onResponse(GetOrderListDataStateBean response) {
        handleOrderListState(response);
    }
}
