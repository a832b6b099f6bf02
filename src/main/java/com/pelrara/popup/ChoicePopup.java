/*
 * Bottom-anchored choice popup with two buttons sharing one click listener; createView stores the
 * views that initViews and onTouch later use. Unlike the popups that only check the top edge, a
 * release either above or below the choice layout dismisses it.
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
 * 选择弹窗
 * 
 */
public class ChoicePopup extends BottomPopupWindow {

	private Button confirmButton;

	private Button cancelButton;

	private LinearLayout contentLayout;

	public ChoicePopup(Activity activity, OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_choice_popup, null);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_choice);
		confirmButton = (Button) contentView
				.findViewById(R.id.dialog_bottom_btn);
		cancelButton = (Button) contentView
				.findViewById(R.id.dialog_choice_btn);
		return contentView;
	}

	@Override
	protected void initViews() {
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = contentLayout.getTop();
		int height2 = contentLayout.getHeight();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Dismisses outside the band from top to top+height: with top 600 and height 400,
			// y=300 or y=1001 dismisses, while y=1000 keeps it open.
			if (y < height || y>height+height2) {
				dismiss();
			}
		}
		return true;
	}

}
