package com.pelrara.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BottomPopupWindow;
import com.pelrara.utils.AppUtils;

/**
 * Single-button text popup: setMessage puts a string in the text view, and confirm goes to the
 * caller's click listener. Its setupWindow replaces the inherited one without calling super: it
 * fills the screen, takes focus, sets its own background and sends root touches to onTouch, but
 * sets no animation style. Releasing a touch above or below the text layout dismisses the popup.
 */
public class TextPopup extends BottomPopupWindow {

	private Button confirmButton;

	private LinearLayout contentLayout;

	private TextView messageText;

	public TextPopup(Activity activity, OnClickListener clickListener) {
		super(activity, clickListener);
	}

	@Override
	protected void setupWindow() {
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x807F7F7F));
		contentView.setOnTouchListener(this);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_text, null);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_text);
		confirmButton = (Button) contentView
				.findViewById(R.id.dialog_confirm);
		messageText = (TextView) contentView
				.findViewById(R.id.tv_text);
		return contentView;
	}

	@Override
	protected void initViews() {
		confirmButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = contentLayout.getTop();
		int height2 = contentLayout.getHeight();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// With layout top 400 and height 500, y=350 or y=950 dismisses, while y=400 through
			// y=900 keeps the popup open.
			if (y < height || y>height+height2) {
				dismiss();
			}
		}
		return true;
	}

}
