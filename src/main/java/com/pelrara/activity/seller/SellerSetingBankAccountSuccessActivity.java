/*
 * Shows the bank account details just saved, read as strings from the intent extras into four
 * rows. Card number, account name, withdraw password and bank name fill item rows 0 to 3 in that
 * order. Back only closes the screen. Done opens the income withdrawal screen and then closes this
 * one, so it is not left on the back stack.
 */
package com.pelrara.activity.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.utils.NavigationUtils;

public class SellerSetingBankAccountSuccessActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private ImageView rightIcon;
	private TextView titleView;
	private TextView bankNameView;
	private TextView cardNoView;
	private Button doneButton;
	private TextView accountNameView;
	private TextView withdrawPwView;

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_setting_bank_account_success);
		contentView = findViewById(R.id.public_base_layout);
		backButton = (ImageView) findViewById(R.id.back_img);
		rightIcon  = (ImageView) findViewById(R.id.right_icon);
		titleView  = (TextView) findViewById(R.id.top_title);
		cardNoView = (TextView) findViewById(R.id.item0_content);
		accountNameView = (TextView) findViewById(R.id.item1_content);
		withdrawPwView = (TextView) findViewById(R.id.item2_content);
		bankNameView = (TextView) findViewById(R.id.item3_content);
		doneButton = (Button) findViewById(R.id.done_operation);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("设置成功");
		Bundle bundle = getIntent().getExtras();
		String cardNo = bundle.getString("bankCardNo");
		String accountName = bundle.getString("bankCardAccountName");
		String bankName = bundle.getString("bankName");
		String withdrawPw = bundle.getString("withdrawPw");
		cardNoView.setText(cardNo);
		accountNameView.setText(accountName);
		bankNameView.setText(bankName);
		withdrawPwView.setText(withdrawPw);
	}

	@Override
	protected void initData() {
		doneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.done_operation:
			NavigationUtils.openActivity(this, SellerIncomeWithdrawActivity.class);
			finish();
			break;
		}
	}
}
