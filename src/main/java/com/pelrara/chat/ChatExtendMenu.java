/*
 * Grid of extend-menu entries: addItem appends an ExtendMenuItem holding label, icon, id and click
 * listener to one shared list, and updateAdapter wraps that list in a new ExtendMenuAdapter. Items
 * added after the last updateAdapter call do not show until it is called again.
 */
package com.pelrara.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;

import com.easemob.util.DensityUtil;
import com.pelrara.R;

import java.util.ArrayList;
import java.util.List;

public class ChatExtendMenu extends GridView {
	protected Context context;
	private List<ExtendMenuItem> items;

	public ChatExtendMenu(Context context) {
		super(context);
		this.items = new ArrayList<ExtendMenuItem>();
		init(context, null);
	}

	public ChatExtendMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.items = new ArrayList<ExtendMenuItem>();
		init(context, attrs);
	}

	public ChatExtendMenu(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	@SuppressLint("NewApi")
	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		final TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.ChatExtendMenu);
		// The column count comes from the columns XML attribute and falls back to 4 when it is
		// absent, which includes the one-argument constructor where attrs is null.
		final int columns = array.getInt(R.styleable.ChatExtendMenu_columns, 4);
		array.recycle();

		setNumColumns(columns);
		setStretchMode(STRETCH_COLUMN_WIDTH);
		setGravity(Gravity.CENTER_VERTICAL);
		setOverScrollMode(OVER_SCROLL_NEVER);
		// 8 dp between rows, converted to pixels for the device density.
		setVerticalSpacing(DensityUtil.dip2px(context, 8));
	}

	public void updateAdapter() {
		setAdapter(new ExtendMenuAdapter(this, context, items));
	}

	public void addItem(String name, int drawableRes, int id,
			OnExtendItemClickListener listener) {
		// Items keep the order of the addItem calls, and duplicate ids are not rejected.
		ExtendMenuItem item = new ExtendMenuItem(this);
		item.label = name;
		item.iconRes = drawableRes;
		item.id = id;
		item.listener = listener;
		items.add(item);
	}
}
