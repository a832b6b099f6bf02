/*
 * Click handler for the extra view of an order row that forwards the row index fixed at
 * construction to the OnSelectionListener; the owner reference is not read.
 */
package com.pelrara.adapter2;

import android.view.View;

import com.pelrara.base.OnSelectionListener;

class OrderClickListener implements View.OnClickListener {

    final OrderViewHolder owner;
    private final OnSelectionListener callback;
    private final int position;

    OrderClickListener(OrderViewHolder ref, OnSelectionListener cb, int pos) {
        owner = ref;
        callback = cb;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        callback.onIndexSelected(position);
    }
}
