/*
 * Receives an extend-menu item's id together with the view that was tapped.
 */
package com.pelrara.chat;

import android.view.View;

public abstract interface OnExtendItemClickListener
{
	public abstract void onItemClick(int paramInt, View paramView);
}
