/*
 * Drives the seller order list. SellerOrderManageListCallback posts page results and errors here,
 * and refresh and load-more requests arrive as what 32 and what 64, which call loadOrders with the
 * tracked page. Page state lives on the activity in pageNo, orders and adapter, which case 8
 * updates when a page lands.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.OrderListAdapter;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

/**
 * <p>
 * 消息处理
 */
class SellerOrderManageHandler extends Handler {

    final SellerOrderManageActivity activity;

    SellerOrderManageHandler(SellerOrderManageActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {

        // Codes here differ from the other screens. 4 is the busy notice, 2 carries a server
        // message, and 16 shows the login popup.
        switch (msg.what) {

            case 1:
                // Each result or error case calls finishLoading before acting; case 16 goes
                // straight to the popup.
                activity.finishLoading();
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 4:
                activity.finishLoading();
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 2:
                activity.finishLoading();
                String exc = (String) msg.obj;
                ToastUtils.showToast(activity, exc);
                break;

            case 16:
                activity.showSingleButtonPopup();
                break;

            case 8:
                activity.finishLoading();
                // Page 1 replaces the list and builds a new adapter, while later pages append to
                // the existing list, so the adapter must already exist from an earlier page-1
                // load.
                int pageIdx = msg.arg1;
                activity.pageNo = pageIdx;
                //刷新
                if (pageIdx == 1) {
                    activity.orders.clear();
                    // The received list replaces the field, so the adapter below is built around
                    // this new instance rather than reusing the old one.
                    activity.orders = (ArrayList) msg.obj;
                    activity.adapter = new OrderListAdapter(activity.orders);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    //加载更多
                    ArrayList data = (ArrayList) msg.obj;
                    // For example, an empty page 3 sets pageNo to 3 above and calls
                    // setLoadState(true, 2), and the items already shown stay in the list.
                    if (data.isEmpty()) {
                        //已加载完所有数据
                        activity.refreshLayout.setLoadState(true, 2);
                    } else {
                        activity.orders.addAll(data);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;

            case 32:
                // Refresh restarts at page 1. what 64 requests pageNo + 1 and pageNo advances once
                // that page arrives, so page 2 follows page 1.
                activity.isRefreshing = true;
                activity.pageNo = 1;
                activity.loadOrders(activity.state, activity.pageNo);
                break;

            case 64:
                //加载更多
                activity.loadOrders(activity.state, activity.pageNo + 1);
                break;

            default:
                break;
        }
    }
}
