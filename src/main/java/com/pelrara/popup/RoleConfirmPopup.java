/*
 * Confirmation sheet that asks the user to confirm the registered role, with confirm and cancel
 * buttons going to the constructor's listener. createView inflates the layout and fills the
 * message with a default role. setRole can change the role later, because roleText is set from
 * then on.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.ActionPopupWindow;
import com.pelrara.utils.AppUtils;

public class RoleConfirmPopup extends ActionPopupWindow {
	private Button confirmButton;
	private LinearLayout contentLayout;
	private Button cancelButton;
	private TextView roleText;

	public RoleConfirmPopup(Activity context, OnClickListener listener) {
		super(context, listener);
	}

	public void setRole(String role) {
		SpannableString styledText = new SpannableString("你确认你注册的角色为  "
				+ role + " 吗?");
		// The span covers only the role: the prefix is 12 characters long, so for "买家" the span
		// runs from 12 to 14. role must not be null, because its length is taken.
		styledText.setSpan(
				new ForegroundColorSpan(AppUtils.getColor(R.color.white)),
				"你确认你注册的角色为  ".length(), "你确认你注册的角色为  ".length()
						+ role.length(), 33);
		roleText.setText(styledText);
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.select_the_identity, null);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.identity_layout);
		confirmButton = (Button) contentView.findViewById(R.id.button_confirm);
		roleText = (TextView) contentView.findViewById(R.id.role);
		cancelButton = (Button) contentView.findViewById(R.id.button_cancel);
		setRole("买家");
		return contentView;
	}

	@Override
	protected void initViews() {
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = contentLayout.getTop();
		int y = (int) event.getY();
		// A lift above the panel's top dismisses the sheet; all events are consumed.
		if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
			dismiss();
		}
		return true;
	}
}
