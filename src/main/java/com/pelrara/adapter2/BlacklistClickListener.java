/*
 * Click listener that passes the row position captured at construction, plus the blacklist action
 * tag, to OnSelectionListener.onTabSelected, so the receiver knows which row and which action was
 * tapped.
 */
package com.pelrara.adapter2;

import android.view.View;

import com.pelrara.base.OnSelectionListener;

class BlacklistClickListener implements View.OnClickListener {

	final MessageHolder holder;
	private final OnSelectionListener listener;
	
	private final int position;
	BlacklistClickListener(MessageHolder h,OnSelectionListener l,int p){
		holder=h;
		listener=l;
		position=p;
	}

	@Override
	public void onClick(View v) {
		listener.onTabSelected(position, "event_action_pull_blacklist");
	}
	
}
