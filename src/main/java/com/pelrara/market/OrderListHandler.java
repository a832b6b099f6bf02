/*
 * Runs every fragment-side reaction to network replies and delayed gestures, keyed by message
 * code. Refresh and load-more codes reissue the list request with the fragment's stateFilter and
 * either page 1 or pageNo + 1. List codes update the four badges from per-state counts. A page-1
 * list replaces the orders list and adapter, while a later page appends to them. Error codes end
 * the loading indicators and show a toast, and the delete code drops one row. Any message first
 * dismisses the deleting dialog.
 */
package com.pelrara.market;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelrara.adapter.OrderListAdapter;
import com.pelrara.adapter.SwipeOrderAdapter;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.net.GetOrderListDataStateBean;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

class OrderListHandler extends Handler {
    final OrderListFragment fragment;

    OrderListHandler(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the switch, so any reply, including errors, closes the deleting dialog
        // opened by deleteOrder.
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 32: // 下拉刷新
                // The flag set here lets stopLoadingState end the pull spinner once the list reply
                // arrives.
                fragment.isRefreshing = true;
                fragment.pageNo = 1;
                if (fragment.isSeller) {
                    fragment.loadSellerOrders(fragment.stateFilter, fragment.pageNo);
                } else {
                    fragment.loadBuyerOrders(fragment.stateFilter, fragment.pageNo);
                }
                break;
            case 8: // 卖家订单列表
                fragment.stopLoadingState();
                GetOrderListDataStateBean stateBean = (GetOrderListDataStateBean) msg.obj;
                int pageNo = msg.arg1;
                // The page from arg1 becomes the fragment's current page, even when that page
                // comes back empty.
                fragment.pageNo = pageNo;
                int waitPayCount = stateBean.count0;
                int paidCount = stateBean.count1;
                int deliveringCount = stateBean.count2;
                // The seller finished badge sums two states; for example, count3 = 2 and count4 =
                // 1 shows "3".
                int finishedCount = stateBean.count3 + stateBean.count4;
                if (waitPayCount > 0) {
                    fragment.sellerBadgeWaitPay.setVisibility(View.VISIBLE);
                    fragment.sellerBadgeWaitPay.setText(waitPayCount + "");
                } else {
                    fragment.sellerBadgeWaitPay.setVisibility(View.GONE);
                }
                if (paidCount > 0) {
                    fragment.sellerBadgeWaitDeliver.setVisibility(View.VISIBLE);
                    fragment.sellerBadgeWaitDeliver.setText(paidCount + "");
                } else {
                    fragment.sellerBadgeWaitDeliver.setVisibility(View.GONE);
                }
                if (deliveringCount > 0) {
                    fragment.sellerBadgeDelivering.setVisibility(View.VISIBLE);
                    fragment.sellerBadgeDelivering.setText(deliveringCount + "");
                } else {
                    fragment.sellerBadgeDelivering.setVisibility(View.GONE);
                }
                if (finishedCount > 0) {
                    fragment.sellerBadgeFinished.setVisibility(View.VISIBLE);
                    fragment.sellerBadgeFinished.setText(finishedCount + "");
                } else {
                    fragment.sellerBadgeFinished.setVisibility(View.GONE);
                }
                // Page 1 replaces the whole list with the reply's list and sets a fresh adapter;
                // later pages go through the append branch.
                if (pageNo == 1) {
                    fragment.orders.clear();
                    fragment.orders = stateBean.ordersList;
                    fragment.plainAdapter = new OrderListAdapter(fragment.orders);
                    fragment.listView.setAdapter(fragment.plainAdapter);
                } else {
                    ArrayList<OrderInfoBean> ordersList = stateBean.ordersList;
                    // An empty later page sets the refresh layout's load state and leaves the rows
                    // as they are.
                    if (ordersList.isEmpty()) {
                        fragment.refreshLayout.setLoadState(true, 2);
                    } else {
                        fragment.orders.addAll(ordersList);
                        fragment.plainAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 128: // 买家订单列表
                fragment.stopLoadingState();
                GetOrderListDataStateBean stateBean1 = (GetOrderListDataStateBean) msg.obj;
                int pageNo1 = msg.arg1;
                fragment.pageNo = pageNo1;
                int buyerWaitPayCount = stateBean1.count0;
                // The buyer wait-deliver badge adds states 1 and 2, the same pair that the
                // shipping tab filters on.
                int buyerWaitDeliverCount = stateBean1.count1 + stateBean1.count2;
                int buyerEvaluateCount = stateBean1.count3;
                int buyerRefundCount = stateBean1.count4;
                if (buyerWaitPayCount > 0) {
                    fragment.buyerBadgeWaitPay.setVisibility(View.VISIBLE);
                    fragment.buyerBadgeWaitPay.setText(buyerWaitPayCount + "");
                } else {
                    fragment.buyerBadgeWaitPay.setVisibility(View.GONE);
                }
                if (buyerWaitDeliverCount > 0) {
                    fragment.buyerBadgeWaitDeliver.setVisibility(View.VISIBLE);
                    fragment.buyerBadgeWaitDeliver.setText(buyerWaitDeliverCount + "");
                } else {
                    fragment.buyerBadgeWaitDeliver.setVisibility(View.GONE);
                }
                if (buyerEvaluateCount > 0) {
                    fragment.buyerBadgeEvaluate.setVisibility(View.VISIBLE);
                    fragment.buyerBadgeEvaluate.setText(buyerEvaluateCount + "");
                } else {
                    fragment.buyerBadgeEvaluate.setVisibility(View.GONE);
                }
                if (buyerRefundCount > 0) {
                    fragment.buyerBadgeRefund.setVisibility(View.VISIBLE);
                    fragment.buyerBadgeRefund.setText(buyerRefundCount + "");
                } else {
                    fragment.buyerBadgeRefund.setVisibility(View.GONE);
                }
                if (pageNo1 == 1) {
                    fragment.orders.clear();
                    fragment.orders = stateBean1.ordersList;

                    // Only the filter "4" list gets the adapter that opens the finished screen and
                    // has the fragment's actionListener as owner; other buyer filters get a plain
                    // SwipeOrderAdapter.
                    if ("4".equals(fragment.stateFilter)) {
                        fragment.orderAdapter = new BuyerFinishedOrderAdapter(this, fragment.orders, true);
                        fragment.listView.setAdapter(fragment.orderAdapter);
                        fragment.orderAdapter.setOwner(fragment.actionListener);
                    } else {
                        fragment.orderAdapter = new SwipeOrderAdapter(fragment.orders, false);
                        fragment.listView.setAdapter(fragment.orderAdapter);
                    }
                } else {
                    ArrayList<OrderInfoBean> ordersList = stateBean1.ordersList;
                    if (ordersList.isEmpty()) {
                        fragment.refreshLayout.setLoadState(true, 2);
                    } else {
                        fragment.orders.addAll(ordersList);
                        fragment.orderAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 64: // 加载更多
                if (fragment.isSeller) {
                    // This requests the page after the fragment's current one; the reply's arg1
                    // then becomes the new pageNo.
                    fragment.loadSellerOrders(fragment.stateFilter, fragment.pageNo + 1);
                } else {
                    fragment.loadBuyerOrders(fragment.stateFilter, fragment.pageNo + 1);
                }
                break;
            // This is posted by RemoveOrderCallback for reply code "0005" and shows the popup
            // whose confirm button leads to the login screen.
            case 16:
                fragment.showActionPopup();
                break;
            // This carries the server's message text in obj and shows it as the toast.
            case 2:
                fragment.stopLoadingState();
                String errorMsg = (String) msg.obj;
                ToastUtils.showToast(fragment.getActivity(), errorMsg);
                break;
            case 1:
                fragment.stopLoadingState();
                ToastUtils.showToast(fragment.getActivity(), "网络连接不可用,请稍后再试");
                break;
            case 4:
                fragment.stopLoadingState();
                ToastUtils.showToast(fragment.getActivity(), "系统繁忙,请稍后再试");
                break;
            case 256: // 删除订单成功
                // arg1 is the orders index given to deleteOrder; the row is removed and the buyer
                // adapter is refreshed.
                int position = msg.arg1;
                fragment.orders.remove(position);
                fragment.orderAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
