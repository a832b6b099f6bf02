/*
 * Third registration step. The user picks buyer or seller, and the next button opens a
 * confirmation popup that names the picked role. Phone, password and validate code come in as
 * intent extras. RegisterStepThreeClickListener receives this activity and handles the popup's
 * buttons through its package-private fields role, phone, password and validateCode.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.popup.RoleConfirmPopup;

/**
 * 注册第三步，选择角色
 * 
 */
public class RegisterStepThreeActivity extends BaseActivity implements OnClickListener {
	
	/** 标题栏的三个按钮 **/
	private ImageView backButton;
	private ImageView rightImage;
	private TextView titleText;
	
	private Button nextButton, buyerButton, sellerButton;
	
	RoleConfirmPopup roleDialog;
	
	/**
	 * Role codes: "2" is buyer and "1" is seller; the two role buttons set exactly these.
	 */
	String role = "2";					// 默认为买家
	
	String phone, password, validateCode;
	
	private OnClickListener dialogClickListener = new RegisterStepThreeClickListener(this);
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_register_step3);
		contentView = findViewById(R.id.common_layout);
		backButton = (ImageView) findViewById(R.id.common_back_btn);
		rightImage = (ImageView) findViewById(R.id.common_right_icon1);
		titleText = (TextView) findViewById(R.id.common_title_text);
		nextButton = (Button) findViewById(R.id.next_step_btn);
		buyerButton = (Button) findViewById(R.id.buyer_btn);
		sellerButton = (Button) findViewById(R.id.seller_btn);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		titleText.setText("选择角色");
		
		Bundle bundle = getIntent().getExtras();
		// getExtras must not be null; the three values are only kept for the listener given this
		// activity.
		password = bundle.getString("password");
		phone = bundle.getString("phone");
		validateCode = bundle.getString("validateCode");
	}
	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		buyerButton.setOnClickListener(this);
		sellerButton.setOnClickListener(this);
	}
	
	/**
	 * 弹出角色确认对话框
	 */
	private void showRoleDialog(String role) {
		// Any code other than "1" is shown as buyer.
		String roleName = "1".equals(role) ? "卖家" : "买家";
		// A new popup is built on each tap, replacing the one held in roleDialog.
		roleDialog = new RoleConfirmPopup(this, dialogClickListener);
		roleDialog.setRole(roleName);
		roleDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.common_back_btn:			// 返回按钮
			finish();
			break;
		case R.id.next_step_btn:			// 下一步按钮
			showRoleDialog(role);
			break;
		case R.id.buyer_btn:				// 买家
			role = "2";
			// The picked button turns blue and the other gray, so the screen matches the current
			// role code.
			buyerButton.setBackgroundResource(R.drawable.btn_blue);
			sellerButton.setBackgroundResource(R.drawable.btn_gray);
			break;
		case R.id.seller_btn:				// 卖家
			role = "1";
			sellerButton.setBackgroundResource(R.drawable.btn_blue);
			buyerButton.setBackgroundResource(R.drawable.btn_gray);
			break;
		}
	}
	
}
