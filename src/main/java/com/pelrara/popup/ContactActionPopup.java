/*
 * Popup with three buttons, two actions and a bottom cancel, all sent to the same click listener,
 * so that listener must tell them apart by the clicked view. createView fills the button and
 * layout fields, initViews attaches the listener to each button, and onTouch dismisses the popup
 * when a touch is lifted above the layout.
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
 * 选择三个按钮的弹窗
 */
public class ContactActionPopup extends ActionPopupWindow {

	private Button firstButton;

	private Button secondButton;

	private Button cancelButton;

	private LinearLayout contentLayout;

	public ContactActionPopup(Activity activity,
			OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_three_button_popup_2, null);
		firstButton = (Button) contentView
				.findViewById(R.id.dialog_first_btn);
		secondButton = (Button) contentView
				.findViewById(R.id.dialog_second_btn);
		cancelButton = (Button) contentView
				.findViewById(R.id.dialog_bottom_btn);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_layout);
		return contentView;
	}

	@Override
	protected void initViews() {
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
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
		// Returning true consumes every event that reaches the root view, including those that do
		// not dismiss.
		return true;
	}

}
