/*
 * Selection listener that acts only on index selection, asking BuyerMyOrderActivity to delete the
 * order at that index, while tab selections are ignored.
 */
package com.pelrara.activity.buyer;

import com.pelrara.base.OnSelectionListener;

class OrderTabCallback implements OnSelectionListener {
    final BuyerMyOrderActivity activity;

    OrderTabCallback(BuyerMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int itemId, String itemTitle) {
    }

    @Override
    public void onIndexSelected(int index) {
        activity.deleteOrder(index);
    }
}
