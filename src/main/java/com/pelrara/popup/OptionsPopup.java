/*
 * Options sheet with three clickable rows and a cancel button, all reporting to the listener given
 * to the constructor. createView inflates the layout and keeps those views plus the panel, and
 * initViews, which needs them, attaches the listener. onTouch closes the sheet when a finger is
 * lifted above the panel.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelrara.R;
import com.pelrara.base.ActionPopupWindow;
import com.pelrara.utils.AppUtils;

public class OptionsPopup extends ActionPopupWindow {
	private Button closeButton;
	private RelativeLayout optionA;
	private RelativeLayout optionB;
	private RelativeLayout optionC;
	private LinearLayout contentLayout;

	public OptionsPopup(Activity context, OnClickListener listener) {
		super(context, listener);
	}

	@Override
	protected View createView() {
		contentView = View
				.inflate(AppUtils.getContext(), R.layout.option, null);
		closeButton = (Button) contentView.findViewById(R.id.button_cancel);
		optionA = (RelativeLayout) contentView.findViewById(R.id.layout_a);
		optionB = (RelativeLayout) contentView.findViewById(R.id.layout_b);
		optionC = (RelativeLayout) contentView.findViewById(R.id.layout_c);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.option_layout);
		return contentView;
	}

	@Override
	protected void initViews() {
		closeButton.setOnClickListener(clickListener);
		optionC.setOnClickListener(clickListener);
		optionA.setOnClickListener(clickListener);
		optionB.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = contentLayout.getTop();
		int y = (int) event.getY();
		// Only the top edge is checked, so a lift at or below the panel's top never dismisses;
		// every event is consumed either way.
		if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
			dismiss();
		}
		return true;
	}
}
