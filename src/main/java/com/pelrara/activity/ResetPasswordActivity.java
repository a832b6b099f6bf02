/*
 * First step of resetting a password: the user types a phone number and, if it is valid, moves on
 * to ResetPasswordNextActivity with the number in a bundle. The phone and phoneValid fields are
 * package-visible and are not assigned anywhere in this class. The ResetPasswordTextWatcher built
 * with this activity is attached to the phone field, and onClick only reads the two fields.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

/**
 * 重置密码页面
 */
public class ResetPasswordActivity extends BaseActivity implements OnClickListener{

	private ImageView backButton;
	
	private ImageView moreIcon;
	
	private TextView titleText;
	
	Button nextButton;
	
	EditText phoneEdit;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_reset_password);
		contentView = findViewById(R.id.contentView);
		backButton = (ImageView) findViewById(R.id.back_button);
		moreIcon = (ImageView) findViewById(R.id.more_icon);
		titleText = (TextView) findViewById(R.id.title_text);
		nextButton = (Button) findViewById(R.id.btn_next);
		phoneEdit = (EditText) findViewById(R.id.edit_text_phone);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		moreIcon.setVisibility(View.GONE);
		titleText.setText("重置密码");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		phoneEdit.addTextChangedListener(phoneWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.btn_next:
			// phoneValid starts as false, so tapping next before any input shows the
			// invalid-number toast.
			if(phoneValid){
				Bundle data = new Bundle();
				// The key "phone" is the one ResetPasswordNextActivity reads with getStringExtra.
				data.putString("phone", phone);
				NavigationUtils.openActivityWithBundle(this, ResetPasswordNextActivity.class, data);
			}else{
				ToastUtils.showToast(this, "号码无效,请输入正确的手机号码");
			}
			break;
		default:
			break;
		}
	}
	
	boolean phoneValid;
	private TextWatcher phoneWatcher = new ResetPasswordTextWatcher(this);
	String phone;
}
