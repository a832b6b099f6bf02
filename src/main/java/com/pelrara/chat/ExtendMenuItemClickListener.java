/*
 * Reports a tap on an extend-menu tile to that item's own listener, along with the item id.
 */
package com.pelrara.chat;

import android.view.View;

class ExtendMenuItemClickListener implements View.OnClickListener
{
	final ExtendMenuAdapter adapter;
	private final int position;

	/* package */ExtendMenuItemClickListener(ExtendMenuAdapter paramExtendMenuAdapter, int position)
	{
		this.adapter = paramExtendMenuAdapter;
		this.position = position;
	}

	public void onClick(View paramView)
	{
		// The item is looked up again by position at tap time. Items without a listener ignore
		// taps.
		if (this.adapter.getItem(this.position).listener != null)
			this.adapter.getItem(this.position).listener.onItemClick(this.adapter.getItem(this.position).id, paramView);
	}
}
