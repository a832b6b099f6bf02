/*
 * Action popup with three option buttons and a cancel button, all routed to the single click
 * listener given at construction. createView must fill the four button fields and the content
 * layout before initViews binds the listener and onTouch reads the layout's top. Lifting a finger
 * above that layout dismisses the popup; lifting over or below it leaves the popup open.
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

public class FourButtonPopup extends ActionPopupWindow {

	private Button firstButton;

	private Button secondButton;

	private Button thirdButton;

	private Button cancelButton;

	private LinearLayout contentLayout;

	public FourButtonPopup(Activity activity,
			OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(), R.layout.activity_dialog_four_button_popup, null);
		firstButton = (Button) contentView
				.findViewById(R.id.dialog_four_btn_1);
		secondButton = (Button) contentView
				.findViewById(R.id.dialog_four_btn_2);
		thirdButton = (Button) contentView
				.findViewById(R.id.dialog_btn_3);
		cancelButton = (Button) contentView
				.findViewById(R.id.dialog_bottom_btn);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_content);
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
		int height = contentLayout.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Example: content top 900, a release at y=850 dismisses and a release at y=950 stays;
			// only ACTION_UP is checked, so down and move events alone never dismiss.
			if (y < height) {
				dismiss();
			}
		}
		return true;
	}

}
