/*
 * Confirm/cancel popup that can also carry a mode number and a content string for whoever handles
 * its clicks. The views are looked up in createView and wired in initViews. The mode and content
 * are only stored and handed back through the getters; nothing here shows them. A touch released
 * above the content layout closes the popup.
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

public class ConfirmPopup extends ActionPopupWindow {

	private Button confirmButton;

	private Button cancelButton;

	private LinearLayout contentLayout;

	/**
	 * 模式
	 */
	private int mode;

	/**
	 * 弹窗对应的内容
	 */
	private String content;

	/**
	 * Leaves mode at 0 and content at null.
	 */
	public ConfirmPopup(Activity activity,
			OnClickListener clickListener) {
		super(activity, clickListener);
	}

	public ConfirmPopup(Activity activity,
			OnClickListener clickListener, int mode, String content) {
		super(activity, clickListener);
		this.mode = mode;
		this.content = content;
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_function, null);
		confirmButton = (Button) contentView
				.findViewById(R.id.dialog_confirm);
		cancelButton = (Button) contentView
				.findViewById(R.id.dialog_cancel);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.linlayout_content);
		return contentView;
	}

	@Override
	protected void initViews() {
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);

	}

	public int getMode() {
		return mode;
	}

	public String getContent() {
		return content;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = contentLayout.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// For example, with the content layout's top at 700, a release at y=400 dismisses and
			// a release at y=750 does not.
			if (y < height) {
				dismiss();
			}
		}
		return true;
	}

}
