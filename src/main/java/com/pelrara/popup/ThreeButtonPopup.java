/*
 * Action sheet with two option buttons and a cancel button, all sent to the constructor's
 * listener. createView inflates the layout and keeps the buttons and the panel, and initViews,
 * which needs those fields, attaches the listener.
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

// 三选择弹出框
public class ThreeButtonPopup extends ActionPopupWindow {
	private Button cancelButton;
	private Button optionOne;
	private Button optionTwo;
	private LinearLayout contentLayout;

	public ThreeButtonPopup(Activity context, OnClickListener listener) {
		super(context, listener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.up_action3, null);
		optionOne = (Button) contentView.findViewById(R.id.option_one);
		optionTwo = (Button) contentView.findViewById(R.id.option_two);
		cancelButton = (Button) contentView.findViewById(R.id.button_cancel);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.action3_layout);
		return contentView;
	}

	@Override
	protected void initViews() {
		optionOne.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		optionTwo.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = contentLayout.getTop();
		int y = (int) event.getY();
		// Only lifts above the panel's top dismiss, so touches below it do nothing; returning true
		// consumes every event either way.
		if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
			dismiss();
		}
		return true;
	}
}
