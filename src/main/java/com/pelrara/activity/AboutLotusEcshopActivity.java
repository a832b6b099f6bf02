/*
 * Shows a fixed "about" screen with a header and a button that opens the user agreement.
 * BaseActivity drives createContentView, initViews and initData, and this class fills in each of
 * them.
 */
package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.utils.NavigationUtils;

public class AboutLotusEcshopActivity extends BaseActivity implements OnClickListener{
	
	private ImageView backButton,rightButton;
	private TextView titleView;
	private Button agreementButton;
	@Override
	protected View createContentView() {
		// The layout must be set before the findViewById calls below, which would find nothing
		// otherwise; the container is both stored in the inherited contentView field and returned.
		setContentView(R.layout.activity_about_lotus_ecshop);
		contentView = findViewById(R.id.layout_content);
		backButton = (ImageView) findViewById(R.id.img_button_left);
		rightButton = (ImageView) findViewById(R.id.img_button_right);
		titleView = (TextView) findViewById(R.id.tv_header_title);
		agreementButton = (Button) findViewById(R.id.btn_agreement);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		// Only the back icon is active in the header; the right icon is hidden.
		rightButton.setVisibility(View.GONE);
		titleView.setText("示例商城");
	}

	@Override
	protected void initData() {
		// Both clickable views go to the single onClick below, which dispatches on the view id.
		agreementButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.btn_agreement://用户协议
			// Opens the agreement on top of this screen without finishing it, so back returns
			// here.
			NavigationUtils.openActivity(AboutLotusEcshopActivity.this, UserAgreementActivity.class);
			break;
		case R.id.img_button_left://返回
			finish();
			break;
		default:
			break;
		}
	}
	
}
