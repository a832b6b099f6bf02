/*
 * Builds one extend-menu tile by inflating the item layout into itself. It exposes setters for the
 * tile's icon and label.
 */
package com.pelrara.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrara.R;

class ExtendMenuItemView extends LinearLayout
{
	private ImageView iconView;
	private TextView labelView;
	final ChatExtendMenu menu;

	public ExtendMenuItemView(ChatExtendMenu paramChatExtendMenu, Context paramContext)
	{
		super(paramContext);
		this.menu = paramChatExtendMenu;
		initView(paramContext, null);
	}

	private void initView(Context context, AttributeSet paramAttributeSet)
	{
		// Inflating with this view as root attaches the layout's children to the tile, so the
		// lookups below can find them. Both setters rely on this having run.
		LayoutInflater.from(context).inflate(R.layout.item_extend_menu, this);
		this.iconView = ((ImageView)findViewById(R.id.iv_item_icon));
		this.labelView = ((TextView)findViewById(R.id.tv_item_text));
	}

	public void setIconResource(int paramInt)
	{
		// The icon is set as the view's background rather than its image source, so it fills the
		// view's bounds.
		this.iconView.setBackgroundResource(paramInt);
	}

	public void setLabel(String paramString)
	{
		this.labelView.setText(paramString);
	}
}
