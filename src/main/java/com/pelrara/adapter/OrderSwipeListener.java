/*
 * Keeps SwipeOrderAdapter's set of open sliding rows current. Starting a slide first closes and
 * forgets every open row, then records the sliding one. Opening a row adds it and closing removes
 * it; because the rows are kept in a set, repeated adds are harmless.
 */
package com.pelrara.adapter;

import com.pelrara.view.SlidingLayout;
import com.pelrara.view.SlidingLayoutListener;

class OrderSwipeListener implements SlidingLayoutListener {
    final SwipeOrderAdapter outer;

    OrderSwipeListener(SwipeOrderAdapter adapter){
        outer = adapter;
    }

    @Override
    public void onSlideStart(SlidingLayout view) {
        outer.closeOpenLayouts();
        outer.openLayouts.add(view);
    }

    @Override
    public void onSlideEnd(SlidingLayout view) {

    }

    @Override
    public void onSlideOpen(SlidingLayout view) {
        outer.openLayouts.add(view);
    }

    @Override
    public void onSlideClose(SlidingLayout view) {
        outer.openLayouts.remove(view);
    }
}
