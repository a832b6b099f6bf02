/*
 * Action sheet with confirm and cancel buttons sent to the constructor's listener. createView
 * keeps the buttons and the panel, and initViews then attaches the listener to them.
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

// 两个按钮弹出框
public class TwoButtonPopup extends ActionPopupWindow {
	private Button cancelButton;
	private Button confirmButton;
	private LinearLayout contentLayout;

	public TwoButtonPopup(Activity context, OnClickListener listener) {
		super(context, listener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.up_action4, null);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.action4_layout);
		confirmButton = (Button) contentView.findViewById(R.id.button_confirm);
		cancelButton = (Button) contentView.findViewById(R.id.button_cancel);
		return contentView;
	}

	@Override
	protected void initViews() {
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = contentLayout.getTop();
		int y = (int) event.getY();
		// A lift above the panel's top closes the sheet, for example top 800 and y 300. Lifts
		// lower down and all other actions are consumed with no effect.
		if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
			dismiss();
		}
		return true;
	}
}
