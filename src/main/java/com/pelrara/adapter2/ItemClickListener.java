/*
 * Click listener that reports a fixed list index to a selection callback.
 */
package com.pelrara.adapter2;

import android.view.View;

import com.pelrara.base.OnSelectionListener;

class ItemClickListener implements View.OnClickListener {
	final MessageHolder outer;
	private final OnSelectionListener callback;
	private final int position;

	/**
	 * The position is captured when the listener is made, so each click reports that same index.
	 */
	ItemClickListener(MessageHolder m, OnSelectionListener callback, int position) {
		this.outer = m;
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		callback.onIndexSelected(position);
	}
}
