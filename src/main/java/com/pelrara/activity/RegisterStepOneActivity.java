/*
 * First registration step. It collects phone, password and confirmation. When the form is valid
 * and both passwords match, it posts the phone and the MD5 hash of the password for server
 * validation. RegisterPhoneTextWatcher, the handler and RegisterCodeCallback receive this activity
 * and work through its package-private fields, such as formValid, phone, password and
 * encryptedPassword.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.Md5Utils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册第一步，输入手机号和密码
 * 
 */
public class RegisterStepOneActivity extends BaseActivity implements OnClickListener {

	// 标题栏的三个按钮
	private ImageView backButton;
	private ImageView rightImage;
	private TextView titleText;
	
	Button nextButton;
	EditText phoneEdit, passwordEdit, confirmEdit;
	private TextView agreementText;
	
	ToastPopup loadingDialog;
	
	/**
	 * One watcher instance is attached to all three edit fields, so it sees a change to any of
	 * them.
	 */
	private TextWatcher textWatcher = new RegisterPhoneTextWatcher(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new RegisterStepOneHandler(this);
	
	/**
	 * phone, password and confirmPassword are not written in this class; onClick reads them, and
	 * formValid, as the watcher left them.
	 */
	String phone, password, confirmPassword, encryptedPassword;
	
	boolean formValid;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_register_step1);
		contentView = findViewById(R.id.common_layout);
		backButton = (ImageView) findViewById(R.id.common_back_btn);
		rightImage = (ImageView) findViewById(R.id.common_right_icon1);
		titleText = (TextView) findViewById(R.id.common_title_text);
		nextButton = (Button) findViewById(R.id.next_step_btn);
		agreementText = (TextView) findViewById(R.id.user_agreement_text);
		phoneEdit = (EditText) findViewById(R.id.register_phone_edit);
		passwordEdit = (EditText) findViewById(R.id.register_password_edit);
		confirmEdit = (EditText) findViewById(R.id.register_confirm_edit);
		return contentView;
	}
	
	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		titleText.setText("注册");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		phoneEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);
		confirmEdit.addTextChangedListener(textWatcher);
	}
	
	protected void validatePhonePassword() {
		// The loading popup is built once, on the first submit, and reused on later taps.
		if(loadingDialog == null) {
			loadingDialog = new ToastPopup(AppUtils.getContext());
			loadingDialog.setMessage("正在注册");
		}
		loadingDialog.showAtLocation(nextButton, Gravity.CENTER, 0, 0);
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("phone", phone));
		// Only the MD5 hash of the password is sent; it is kept in encryptedPassword, where
		// helpers given this activity can read it.
		encryptedPassword = Md5Utils.md5String(password);
		list.add(new RequestParam("password", encryptedPassword));
		OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/register/validatePhonePwd.do", list, new RegisterCodeCallback(this));
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.common_back_btn:			// 返回按钮
			finish();
			break;
		case R.id.next_step_btn:			// 下一步按钮
			if(formValid) {
				// A true formValid must imply a non-null password, since equals is called on it.
				if(password.equals(confirmPassword)) {
					// 发送手机号和密码到服务器验证
					validatePhonePassword();
				} else {
					ToastUtils.showToast(this, "两次密码不一致,请重新设置");
				}
			} else {
				ToastUtils.showToast(this, "请输入正确的手机号码或密码");
			}
			break;
		case R.id.user_agreement_text:		// 用户协议
			NavigationUtils.openActivity(this, UserAgreementActivity.class);
			break;
		}
	}
	
}
