package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.base.ActionPopupWindow;
import com.pelrara.utils.AppUtils;

/**
 * Bottom "more" sheet of a need: the delete button (confirm_action) and cancel both go to the
 * click listener.
 */
public class ShareMenuPopup extends ActionPopupWindow {

	private View panel;

	public ShareMenuPopup(Activity activity, OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.popup_window_share, null);
		panel = contentView.findViewById(R.id.share_panel);
		return contentView;
	}

	@Override
	protected void initViews() {
		contentView.findViewById(R.id.confirm_action).setOnClickListener(clickListener);
		contentView.findViewById(R.id.dialog_cancel).setOnClickListener(clickListener);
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
