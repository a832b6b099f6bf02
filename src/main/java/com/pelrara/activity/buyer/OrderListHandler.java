/*
 * Dispatcher for BuyerMyOrderActivity that hides the loading dialog on every message and then acts
 * on the code. Codes 64 and 128 start a refresh or a next-page load, and 16 applies a loaded page
 * and the tab badge counts. Code 256 removes a row after a successful operation, 32 shows the
 * order menu, and 1, 4 and 8 stop the refresh and toast an error. activity.pageNo and orderList
 * are shared with the activity and the adapters, and pageNo moves only when a page actually
 * arrives.
 */
package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelrara.adapter.SwipeOrderAdapter;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.net.GetOrderListDataStateBean;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

class OrderListHandler extends Handler {
    final BuyerMyOrderActivity activity;

    OrderListHandler(BuyerMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message ends the current request, so the dialog is closed first whatever the code.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        switch (msg.what) {
            case 64:
                activity.refreshing = true;
                activity.pageNo = 1;
                activity.loadOrders(activity.stateFilter, activity.pageNo);
                break;
            case 128:
                // pageNo is not advanced here; case 16 sets it from arg1, so after a failure the
                // next load-more asks for the same page again.
                activity.loadOrders(activity.stateFilter, activity.pageNo + 1);
                break;
            case 16:
                activity.finishRefreshing();

                final int pageNo = msg.arg1;
                activity.pageNo = pageNo;
                GetOrderListDataStateBean state = (GetOrderListDataStateBean) msg.obj;
                int myOrderCount = state.count0;
                // The waiting-for-payment badge sums two counters: count1 = 2 and count2 = 3 show
                // "5", and a total of zero or less hides the badge.
                int waitBuyerPayCount = state.count1 + state.count2;
                int waitSellerSendCount = state.count3;
                int waitBuyerRate = state.count4;
                if (myOrderCount > 0) {
                    activity.allCountText.setVisibility(View.VISIBLE);
                    activity.allCountText.setText(myOrderCount + "");
                } else {
                    activity.allCountText.setVisibility(View.GONE);
                }

                if (waitBuyerPayCount > 0) {
                    activity.waitPayCountText.setVisibility(View.VISIBLE);
                    activity.waitPayCountText.setText(waitBuyerPayCount + "");
                } else {
                    activity.waitPayCountText.setVisibility(View.GONE);
                }

                if (waitSellerSendCount > 0) {
                    activity.waitDeliveryCountText.setVisibility(View.VISIBLE);
                    activity.waitDeliveryCountText.setText(waitSellerSendCount + "");
                } else {
                    activity.waitDeliveryCountText.setVisibility(View.GONE);
                }

                if (waitBuyerRate > 0) {
                    activity.evaluateCountText.setVisibility(View.VISIBLE);
                    activity.evaluateCountText.setText(waitBuyerRate + "");
                } else {
                    activity.evaluateCountText.setVisibility(View.GONE);
                }

                if (pageNo == 1) {
                    // Clearing empties the old list object before the field is pointed at the
                    // server's list, which is then shared with the new adapter.
                    activity.orderList.clear();
                    activity.orderList = state.ordersList;
                    // Only state "4" gets the clickable adapter with the action callback as owner;
                    // other states use a plain SwipeOrderAdapter.
                    if ("4".equals(activity.stateFilter)) {
                        activity.adapter = new OrderItemClickAdapter(this, activity.orderList, true);
                        activity.listView.setAdapter(activity.adapter);
                        activity.adapter.setOwner(activity.actionCallback);
                    } else {
                        activity.adapter = new SwipeOrderAdapter(activity.orderList, false);
                        activity.listView.setAdapter(activity.adapter);
                    }
                } else {
                    ArrayList<OrderInfoBean> tempList = state.ordersList;
                    if (tempList.isEmpty()) {
                        // A later page that comes back empty appends nothing and only updates the
                        // refresh layout's load state.
                        activity.refreshLayout.setLoadState(true, 2);
                    } else {
                        activity.orderList.addAll(tempList);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 4:
                activity.finishRefreshing();
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 256:
                int position = msg.arg1;
                // arg1 is the index captured in OperationStateCallback; removing it shifts later
                // rows down by one.
                activity.orderList.remove(position);
                activity.adapter.notifyDataSetChanged();
                break;
            case 8:
                activity.finishRefreshing();
                String errorMsg = (String) msg.obj;
                ToastUtils.showToast(activity, errorMsg);
                break;
            case 32:
                // Code 0005 from the callbacks ends here and only calls showOrderMenu.
                activity.showOrderMenu();
                break;
            case 1:
                activity.finishRefreshing();
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            default:
                break;
        }
    }
}
