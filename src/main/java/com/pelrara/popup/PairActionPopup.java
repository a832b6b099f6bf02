/*
 * Popup with two action buttons that share one click listener. createView stores the buttons and
 * the action layout, initViews attaches the listener to both, and onTouch closes the popup when a
 * touch is lifted above the action layout.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelrara.R;
import com.pelrara.base.ActionPopupWindow;
import com.pelrara.utils.AppUtils;

/**
 * 
 * 带两个操作按钮的弹窗
 * 
 */
public class PairActionPopup extends ActionPopupWindow {

	private Button firstButton;

	private Button secondButton;

	private LinearLayout actionLayout;

	public PairActionPopup(Activity activity,
			OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_two_button_popup, null);
		firstButton = (Button) contentView
				.findViewById(R.id.dialog_btn_1);
		secondButton = (Button) contentView
				.findViewById(R.id.dialog_btn_2);
		actionLayout = (LinearLayout) contentView
				.findViewById(R.id.linearlayout_action);
		return contentView;
	}

	@Override
	protected void initViews() {
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = actionLayout.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// For instance, with the action layout's top at 1200, lifting at y=1000 dismisses,
			// while lifting at y=1300 does nothing but still consumes the event.
			if (y < height) {
				dismiss();
			}
		}
		return true;
	}

}
