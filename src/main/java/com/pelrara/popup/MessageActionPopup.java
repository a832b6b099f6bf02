/*
 * Full-screen popup offering actions on one chat message. The delete and cancel buttons both go to
 * the caller's listener, which can read the message back through getMessage. Other touches on the
 * window reach onTouch, which closes the popup when a finger is lifted outside the action panel.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.easemob.chat.EMMessage;
import com.pelrara.R;
import com.pelrara.utils.AppUtils;

public class MessageActionPopup extends PopupWindow implements OnTouchListener {
	private LinearLayout contentLayout;
	private Button thirdButton;
	private OnClickListener clickListener;
	private Button cancelButton;
	private EMMessage message;
	private View rootView;

	public MessageActionPopup(Activity context, OnClickListener listener,
			EMMessage message) {
		super(context);
		this.clickListener = listener;
		this.message = message;
		// setupWindow and bindListeners use the fields createView sets, so createView runs first.
		rootView = createView();
		setupWindow();
		bindListeners();
	}

	private View createView() {
		rootView = View.inflate(AppUtils.getContext(),
				R.layout.select_the_operating, null);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.operating_layout);
		cancelButton = (Button) rootView.findViewById(R.id.button_cancel);
		thirdButton = (Button) rootView.findViewById(R.id.delete);
		return rootView;
	}

	private void bindListeners() {
		thirdButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	private void setupWindow() {
		setContentView(rootView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.popup_animation);
		setBackgroundDrawable(new ColorDrawable(-1541661668));
		rootView.setOnTouchListener(this);
	}

	// 返回操作的消息体
	public EMMessage getMessage() {
		return message;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = contentLayout.getTop();
		int bottom = contentLayout.getHeight() + top;
		int y = (int) event.getY();
		// Lifts above or below the panel dismiss, and every event is consumed. With top 600 and
		// height 400, lifts at y 550 and y 1050 close the popup, while y 800 keeps it open.
		if (event.getAction() == MotionEvent.ACTION_UP && (y < top || y > bottom)) {
			dismiss();
		}
		return true;
	}
}
