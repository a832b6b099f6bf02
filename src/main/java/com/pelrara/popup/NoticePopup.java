/*
 * Login-notice popup on BottomPopupWindow. createView inflates the layout and keeps the panel,
 * initViews routes the login and cancel buttons to the shared click listener, and onTouch closes
 * the popup on a release above or below the panel.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.base.BottomPopupWindow;
import com.pelrara.utils.AppUtils;

/**
 * Login notice: the login button (sh_logout) and cancel both go to the click listener.
 */
public class NoticePopup extends BottomPopupWindow {

	private View panel;

	public NoticePopup(Activity activity, OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.popup_window_login_inform, null);
		// The panel must be found here, because onTouch reads its top and bottom.
		panel = contentView.findViewById(R.id.notice_panel);
		return contentView;
	}

	@Override
	protected void initViews() {
		contentView.findViewById(R.id.sh_logout).setOnClickListener(clickListener);
		contentView.findViewById(R.id.dialog_cancel).setOnClickListener(clickListener);
	}

	/**
	 * A release outside the panel closes the popup.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// y is truncated, so 299.9 against a top of 300 becomes 299 and dismisses, while 800.6
		// against a bottom of 800 becomes 800 and stays open.
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP
				&& (y < panel.getTop() || y > panel.getBottom())) {
			dismiss();
		}
		return true;
	}

}
