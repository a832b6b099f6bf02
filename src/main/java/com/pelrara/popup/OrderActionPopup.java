/*
 * Bottom sheet with album, camera and cancel buttons, which initViews wires to the single listener
 * supplied at construction. createView must find photo_select_panel, because onTouch compares each
 * release against that panel's top. Releases on or below the top leave the sheet open, and onTouch
 * returns true for every event.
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
 * Bottom "choose photo" sheet: album, camera and cancel, all sharing clickListener.
 */
public class OrderActionPopup extends ActionPopupWindow {

	private Button albumButton;

	private Button cameraButton;

	private Button cancelButton;

	private LinearLayout contentLayout;

	public OrderActionPopup(Activity activity, OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.popup_window_photo_select_method, null);
		albumButton = (Button) contentView
				.findViewById(R.id.album_option_dialog_photo_album);
		cameraButton = (Button) contentView
				.findViewById(R.id.album_option_dialog_photo_camera);
		cancelButton = (Button) contentView.findViewById(R.id.dialog_cancel);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.photo_select_panel);
		return contentView;
	}

	@Override
	protected void initViews() {
		albumButton.setOnClickListener(clickListener);
		cameraButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	/**
	 * A release above the sheet closes it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The float y is compared without truncation, so 599.7 against a top of 600 dismisses and
		// 600.0 does not.
		if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < contentLayout.getTop()) {
			dismiss();
		}
		return true;
	}

}
