/*
 * A buyer order list adapter that opens the finished-order screen when a row is tapped. The
 * position indexes the fragment's current orders list, reached through the handler's fragment
 * field. The tapped order is passed to the screen serialized under "order_detail_bundle".
 */
package com.pelrara.market;

import android.os.Bundle;

import com.pelrara.activity.buyer.BuyerOrderFinishActivity;
import com.pelrara.adapter.SwipeOrderAdapter;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;

import java.util.ArrayList;

class BuyerFinishedOrderAdapter extends SwipeOrderAdapter {
    final OrderListHandler handler;

    BuyerFinishedOrderAdapter(OrderListHandler orderListHandler, ArrayList arrayList, boolean showOwnerLabel) {
        super(arrayList, showOwnerLabel);
        handler = orderListHandler;
    }

    @Override
    protected void onItemClicked(int position) {
        LotusLogger.debug("position=" + position);
        // The position is read from the live orders list, so it must be an index into whichever
        // list the handler installed last.
        OrderInfoBean orderInfo = handler.fragment.orders.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_detail_bundle", orderInfo);
        NavigationUtils.openActivityWithBundle(handler.fragment.getActivity(), BuyerOrderFinishActivity.class, bundle);
    }
}
