/*
 * Opens the adapter's image preview popup, centered and anchored on the activity's back button,
 * then shows the picture this listener was built for.
 */
package com.pelrara.activity;

import android.view.Gravity;
import android.view.View;

class BuyerNeedGoodsDetailImageClickListener implements View.OnClickListener {
	private final int position;
	final BuyerNeedGoodsDetailImagePagerAdapter adapter;

	BuyerNeedGoodsDetailImageClickListener(BuyerNeedGoodsDetailImagePagerAdapter adapter, int
			position) {
		this.adapter = adapter;
		// The position is the picture index already reduced modulo picList's size by the adapter,
		// not the raw pager position.
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.previewAdapter.showAtLocation(adapter.activity.backButton, Gravity.CENTER, 0, 0);
		adapter.previewAdapter.showPage(position);
	}
}
