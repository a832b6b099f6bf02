/*
 * Forwards a tap on a swipe row's front view to SwipeOrderAdapter.onItemClicked, with the position
 * captured when the row was bound.
 */
package com.pelrara.adapter;

import android.view.View;

class SwipeOrderClickListener implements View.OnClickListener {
    final SwipeOrderAdapter owner;
    private final int position;

    SwipeOrderClickListener(SwipeOrderAdapter adapter, int pos) {
        owner = adapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        owner.onItemClicked(position);
    }
}
