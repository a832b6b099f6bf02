/*
 * Bottom popup with confirm and cancel that carries an index from its creator, returned unchanged
 * by getIndex so click handling can read it back. createView stores the buttons and layout that
 * initViews and onTouch rely on.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelrara.R;
import com.pelrara.base.BottomPopupWindow;
import com.pelrara.utils.AppUtils;

/**
 * 
 * 带索引的弹窗
 * 
 */
public class IndexedPopup extends BottomPopupWindow {

	private Button confirmButton;

	private Button cancelButton;

	private LinearLayout contentLayout;

	private int index;

	public IndexedPopup(Activity activity, OnClickListener clickListener,int index) {
		super(activity, clickListener);
		this.index=index;
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_indexed_popup, null);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_indexed_popup);
		confirmButton = (Button) contentView
				.findViewById(R.id.dialog_confirm);
		cancelButton = (Button) contentView
				.findViewById(R.id.dialog_cancel);
		return contentView;
	}

	@Override
	protected void initViews() {
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}

	public int getIndex() {
		return index;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = contentLayout.getTop();
		int height2 = contentLayout.getHeight();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A touch released outside the layout's vertical band dismisses: with top 500 and
			// height 300, y=499 or y=801 dismisses, while y=800 keeps the popup open.
			if (y < height || y>height+height2) {
				dismiss();
			}
		}
		return true;
	}

}
