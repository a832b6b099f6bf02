/*
 * Swipe order adapter used for the state "4" tab. A tap opens the chosen order in
 * BuyerOrderFinishActivity, passing the OrderInfoBean as a serialized bundle extra.
 */
package com.pelrara.activity.buyer;

import android.os.Bundle;

import com.pelrara.adapter.SwipeOrderAdapter;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;

import java.util.ArrayList;

class OrderItemClickAdapter extends SwipeOrderAdapter {
    final OrderListHandler handler;

    OrderItemClickAdapter(OrderListHandler handler, ArrayList<OrderInfoBean> orderList,
                          boolean isIphoneStyle) {
        super(orderList, isIphoneStyle);
        this.handler = handler;
    }

    @Override
    protected void onItemClicked(int position) {
        LotusLogger.debug("position=" + position);
        // The position indexes activity.orderList, the same list object OrderListHandler gives
        // this adapter and later appends to, so rows and list stay aligned.
        OrderInfoBean order = handler.activity.orderList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_detail_bundle", order);
        NavigationUtils.openActivityWithBundle(handler.activity,
                BuyerOrderFinishActivity.class, bundle);
    }
}
