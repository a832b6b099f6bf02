/*
 * Passes a selection index from the order adapter on to the fragment's deleteOrder; tab selections
 * are ignored.
 */
package com.pelrara.market;

import com.pelrara.base.OnSelectionListener;

class OrderItemActionListener implements OnSelectionListener {
    final OrderListFragment fragment;

    OrderItemActionListener(OrderListFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    @Override
    public void onIndexSelected(int index) {
        fragment.deleteOrder(index);
    }

    @Override
    public void onTabSelected(int index, String value) {
    }
}
