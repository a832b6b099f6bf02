/*
 * Confirm/cancel dialog that also shows a message text. It inflates the same common dialog layout
 * as the plain two-button dialog and additionally keeps the message TextView. setMessage writes to
 * that view, so it only works once createView has run. A touch lifted above the content layout
 * dismisses the dialog.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.ActionPopupWindow;
import com.pelrara.utils.AppUtils;

public class TextMessagePopup extends ActionPopupWindow {

	private Button confirmButton;

	private Button cancelButton;

	private LinearLayout contentLayout;

	private TextView messageText;

	public TextMessagePopup(Activity activity, OnClickListener clickListener) {
		super(activity, clickListener);
	}

	/**
	 * 设置消息信息
	 */
	public void setMessage(String message) {
		messageText.setText(message);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_common, null);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.linlayout_common_content);
		confirmButton = (Button) contentView
				.findViewById(R.id.dialog_confirm);
		// Looked up here so setMessage can reach it later.
		messageText = (TextView) contentView
				.findViewById(R.id.dialog_content);
		cancelButton = (Button) contentView
				.findViewById(R.id.dialog_cancel);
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
		// Every event reaching the root is consumed, wherever it lands.
		return true;
	}

}
