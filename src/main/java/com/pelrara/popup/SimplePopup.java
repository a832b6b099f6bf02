/*
 * Common confirm/cancel dialog with both buttons sent to one click listener. createView keeps the
 * buttons and the content layout for initViews and onTouch, and a touch released above the content
 * layout dismisses the dialog.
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

public class SimplePopup extends ActionPopupWindow {

	private Button confirmButton;

	private Button cancelButton;

	private LinearLayout contentLayout;

	public SimplePopup(Activity activity, OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_common, null);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.linlayout_common_content);
		confirmButton = (Button) contentView
				.findViewById(R.id.dialog_confirm);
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
			// Example: content top 640, a release at y=200 dismisses and a release at y=700 keeps
			// the dialog; only ACTION_UP is checked, so down and move events never close it.
			if (y < height) {
				dismiss();
			}
		}
		return true;
	}

}
