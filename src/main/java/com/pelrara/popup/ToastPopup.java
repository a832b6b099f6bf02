/*
 * Full-screen popup that only shows a message string, with no buttons and no click listener. Its
 * setupWindow sets the content, the full-screen size and the background, and clears the root's
 * touch listener, so onTouch is never attached and nothing in this class dismisses the popup.
 * setMessage needs createView to have run first, since it writes to the TextView found there.
 */
package com.pelrara.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BottomPopupWindow;
import com.pelrara.utils.AppUtils;

/**
 * 
 * 显示提示文字的弹窗
 * 
 */
public class ToastPopup extends BottomPopupWindow {

	private TextView messageText;

	public ToastPopup(Context context) {
		super(context);
	}

	/**
	 * 不设置触摸监听，点击窗口不会消失
	 */
	@Override
	protected void setupWindow() {
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xA41C1C1C));
		contentView.setOnTouchListener(null);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.toast_popup_window, null);
		messageText = (TextView) contentView
				.findViewById(R.id.tv_message);
		return contentView;
	}

	@Override
	protected void initViews() {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
