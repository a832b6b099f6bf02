/*
 * Binds extend-menu items to icon-and-label tiles, reusing the tiles Android passes back for
 * recycling.
 */
package com.pelrara.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

class ExtendMenuAdapter extends ArrayAdapter<ExtendMenuItem>
{
	final ChatExtendMenu menu;
	private Context context;

	public ExtendMenuAdapter(ChatExtendMenu paramChatExtendMenu, Context paramContext, List paramList)
	{
		super(paramContext, 1, paramList);
		this.menu = paramChatExtendMenu;
		this.context = paramContext;
	}

	public View getView(final int position, View paramView, ViewGroup paramViewGroup)
	{
	      View localView=paramView ;
	      // A recycled view is reused as it is, so every field, the click listener included, must
	      // be bound again below.
	      if (localView == null)
	          localView = new ExtendMenuItemView(menu, context);
		ExtendMenuItemView localExtendMenuItemView = (ExtendMenuItemView)localView;
		localExtendMenuItemView.setIconResource(getItem(position).iconRes);
		localExtendMenuItemView.setLabel(getItem(position).label);
		// A fresh listener on each bind keeps its stored position matching the item now shown in a
		// recycled tile.
		localExtendMenuItemView.setOnClickListener(new ExtendMenuItemClickListener(this, position));
		return localView;
	}
}
