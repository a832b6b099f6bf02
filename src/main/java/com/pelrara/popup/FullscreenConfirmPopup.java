package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.base.BottomPopupWindow;
import com.pelrara.utils.AppUtils;

/**
 * Offline notice that covers the screen: touches outside do not close it, only the confirm
 * button (btn_confirm) does, through the click listener.
 */
public class FullscreenConfirmPopup extends BottomPopupWindow {

	public FullscreenConfirmPopup(Activity activity, OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		return View.inflate(AppUtils.getContext(),
				R.layout.popup_window_offline_inform, null);
	}

	@Override
	protected void initViews() {
		contentView.findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
