/*
 * Confirmation screen shown after an authentication submission: the title bar has no back or right
 * icon, and the done button closes the screen.
 */
package com.pelrara.activity.seller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;

public class SellerSubmitAuthenticateSuccessActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView rightIcon;
	private TextView titleView;
	private Button doneButton;

	@Override
	protected View createContentView() {
		setContentView(R.layout.seller_auth_success_layout);
		contentView = findViewById(R.id.root_layout);

		backButton = (ImageView) findViewById(R.id.left_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		titleView = (TextView) findViewById(R.id.title_text);
		doneButton = (Button) findViewById(R.id.done_button);
		return contentView;
	}

	@Override
	protected void initViews() {
		// The back icon is hidden, so the done button is the on-screen way out.
		backButton.setVisibility(View.GONE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("认证提交成功");
	}

	@Override
	protected void initData() {
		doneButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Closing here returns to whatever screen is below in the stack.
			case R.id.done_button:
				SellerSubmitAuthenticateSuccessActivity.this.finish();
				break;
		}
	}
}
