/*
 * Two-button popup with confirm and cancel, both reporting to the one click listener passed to the
 * constructor. createView inflates the layout and stores the buttons and the content layout, then
 * initViews wires the buttons, so createView must have run first. onTouch closes the popup when a
 * finger lifts above the content area.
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
 * 带两个按钮的弹窗
 * 
 */
public class CancelOrderPopup extends ActionPopupWindow {

	private Button confirmButton;

	private Button cancelButton;

	private LinearLayout contentLayout;

	public CancelOrderPopup(Activity activity,
			OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_two_button_popup2, null);
		confirmButton = (Button) contentView
				.findViewById(R.id.dialog_confirm);
		cancelButton = (Button) contentView
				.findViewById(R.id.dialog_cancel);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.linlayout_two_button_content);
		return contentView;
	}

	@Override
	protected void initViews() {
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = contentLayout.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				dismiss();
			}
		}
		// Every touch event reaching the root is consumed, whether or not it dismissed the popup.
		return true;
	}

}
