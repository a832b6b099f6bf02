/*
 * Bottom popup with one confirm button reporting to the constructor's listener. createView keeps
 * the button and the panel that initViews and onTouch need, and a finger lifted outside the panel
 * closes the popup.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelrara.R;
import com.pelrara.base.BottomPopupWindow;
import com.pelrara.utils.AppUtils;

public class SingleButtonPopup extends BottomPopupWindow {
	private LinearLayout contentLayout;
	private Button confirmButton;

	public SingleButtonPopup(Activity context, OnClickListener listener) {
		super(context, listener);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.talent_and_resource, null);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.talent_layout);
		confirmButton = (Button) contentView.findViewById(R.id.button_confirm);
		return contentView;
	}

	@Override
	protected void initViews() {
		confirmButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = contentLayout.getTop();
		int bottom = contentLayout.getHeight() + top;
		int y = (int) event.getY();
		// With top 500 and height 300 the panel spans 500 to 800. Lifts at 400 or 850 dismiss, a
		// lift at 600 does not, and every event is consumed.
		if (event.getAction() == MotionEvent.ACTION_UP && (y < top || y > bottom)) {
			dismiss();
		}
		return true;
	}
}
