package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.pelrara.R;
import com.pelrara.base.ActionPopupWindow;
import com.pelrara.utils.AppUtils;

/**
 * Bottom "choose photo" sheet (album, camera, cancel); every button goes to the click listener.
 * The screens' listeners test different button ids, so the layout has one album/camera row per
 * id pair, tagged with the screens it serves, and only the row of the calling screen shows.
 */
public class OrderActionPopup extends ActionPopupWindow {

	private ViewGroup panel;

	public OrderActionPopup(Activity activity, OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.popup_window_photo_select_method, null);
		panel = (ViewGroup) contentView.findViewById(R.id.photo_select_panel);
		return contentView;
	}

	@Override
	protected void initViews() {
		String screen = activity.getClass().getSimpleName();
		for (int i = 0; i < panel.getChildCount(); i++) {
			View child = panel.getChildAt(i);
			if (child instanceof ViewGroup) {
				child.setVisibility(String.valueOf(child.getTag()).contains(screen) ? View.VISIBLE : View.GONE);
				ViewGroup row = (ViewGroup) child;
				for (int j = 0; j < row.getChildCount(); j++) {
					row.getChildAt(j).setOnClickListener(clickListener);
				}
			} else {
				child.setOnClickListener(clickListener);
			}
		}
	}

	/**
	 * A release above the sheet closes it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < panel.getTop()) {
			dismiss();
		}
		return true;
	}

}
