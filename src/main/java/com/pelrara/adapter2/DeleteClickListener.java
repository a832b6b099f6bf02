/*
 * Click listener for a grid cell's delete icon: a tap reports the position captured when the cell
 * was bound to the ItemSelectionCallback through onItemSelected.
 */
package com.pelrara.adapter2;

import android.view.View;

import com.pelrara.base.ItemSelectionCallback;

class DeleteClickListener implements View.OnClickListener {

	final ImageGridHolder holder;
	private final ItemSelectionCallback listener;
	private final int position;
	
	DeleteClickListener(ImageGridHolder h,ItemSelectionCallback l,
			int p) {
		holder=h;
		listener=l;
		position=p;
	}

	@Override
	public void onClick(View v) {
		listener.onItemSelected(position);
	}
	
}
