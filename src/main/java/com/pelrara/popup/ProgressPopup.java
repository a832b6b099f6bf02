/*
 * Full-screen progress popup with a title, a message and a progress bar. The constructor inflates
 * the layout and configures the window, so the setters can be called any time after construction
 * and write straight to the views. It sets no touch listener and no animation style, and nothing
 * in this class dismisses it, so closing it is up to the caller.
 */
package com.pelrara.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.utils.AppUtils;

/**
 * 
 * 带进度条的弹窗
 * 
 */
public class ProgressPopup extends PopupWindow {

	private View rootView;

	private ProgressBar progressBar;

	private TextView messageView;

	private TextView titleView;

	public ProgressPopup(Context context) {
		super(context);
		rootView = createView();
		setup();
	}

	private View createView() {
		rootView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_progress, null);
		titleView = (TextView) rootView
				.findViewById(R.id.dialog_title);
		messageView = (TextView) rootView
				.findViewById(R.id.dialog_message);
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.dialog_progressBar);
		return rootView;
	}

	private void setup() {
		setContentView(rootView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xA41C1C1C));
	}

	/**
	 * The value goes to the ProgressBar unchanged; its range is whatever the bar's maximum is.
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

}
