/*
 * Action sheet with three option buttons and a cancel button, all calling the one click listener
 * passed to the constructor. createView inflates the sheet layout and keeps the buttons and the
 * list layout, initViews wires every button to the listener, and onTouch reads the list layout's
 * top to decide when to close. A touch lifted anywhere above the list dismisses the sheet; lifts
 * over or below it do not.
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

public class ShopPropertyMenuPopup extends ActionPopupWindow {

	private Button firstButton;

	private Button secondButton;

	private Button thirdButton;

	private Button cancelButton;

	private LinearLayout listLayout;

	public ShopPropertyMenuPopup(Activity activity,
			OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_action_sheet_popup_2, null);
		firstButton = (Button) contentView
				.findViewById(R.id.dialog_action_sheet_btn_1);
		secondButton = (Button) contentView
				.findViewById(R.id.dialog_action_sheet_btn_2);
		thirdButton = (Button) contentView
				.findViewById(R.id.dialog_action_sheet_btn_3);
		cancelButton = (Button) contentView
				.findViewById(R.id.dialog_cancel);
		listLayout = (LinearLayout) contentView
				.findViewById(R.id.ly_layout);
		return contentView;
	}

	@Override
	protected void initViews() {
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
		thirdButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = listLayout.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				dismiss();
			}
		}
		// Returning true consumes each event reaching the root, so it goes no further.
		return true;
	}

}
