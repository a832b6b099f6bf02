/*
 * Action-sheet popup with two buttons, both reporting to the listener given to the constructor.
 * createView inflates the layout and keeps the buttons and the content panel, and initViews, which
 * needs those fields, attaches the listener.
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

public class ActionSheetPopup extends ActionPopupWindow {
	private Button cancelButton;
	private Button confirmButton;
	private LinearLayout contentLayout;

	public ActionSheetPopup(Activity context, OnClickListener listener) {
		super(context, listener);
	}

	@Override
	protected View createView() {
		contentView = View
				.inflate(AppUtils.getContext(), R.layout.up_action2, null);
		cancelButton = (Button) contentView
				.findViewById(R.id.button_action);
		confirmButton = (Button) contentView
				.findViewById(R.id.button_cancel);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.content_layout);
		return contentView;
	}

	@Override
	protected void initViews() {
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = contentLayout.getTop();
		int y = (int) event.getY();
		// Only a finger lifted above the panel's top dismisses, and every event is consumed. With
		// top 700, a lift at y 650 closes the sheet and one at y 900 does not.
		if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
			dismiss();
		}
		return true;
	}
}
