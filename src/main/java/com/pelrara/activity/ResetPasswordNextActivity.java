/*
 * Second step of resetting a password: this screen sends a verification code to the phone number
 * passed in, then takes the code and the new password entered twice, and posts the reset. Each
 * send restarts a 60-second SmsCountDownTimer that drives getCodeButton. An SMS observer using
 * ResetPasswordNextTextSetter is registered in onResume. password, confirmPassword and
 * passwordValid are package-visible and are not assigned in this class. The
 * ResetPasswordNextTextWatcher built with this activity is attached to both password fields.
 * onDestroy cancels the timer and unregisters the observer.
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
import com.pelrara.cache.SmsCountDownTimer;
import com.pelrara.cache.SmsListener;
import com.pelrara.cache.SmsObserverManager;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.Md5Utils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 重置密码:输入验证码和新密码
 */
public class ResetPasswordNextActivity extends BaseActivity implements OnClickListener{

	private ImageView backButton;
	
	private ImageView moreIcon;
	
	private TextView titleText;
	
	private TextView phoneText;
	
	private Button getCodeButton;
	
	Button confirmButton;
	
	EditText codeEdit;
	
	EditText passwordEdit;
	
	EditText confirmPasswordEdit;
	
	private SmsCountDownTimer countDownTimer;
	
	private String phone;
	
	ToastPopup loadingDialog;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ResetPasswordHandler(this);
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_reset_password_next);
		contentView = findViewById(R.id.contentView);
		backButton = (ImageView) findViewById(R.id.back_button);
		moreIcon = (ImageView) findViewById(R.id.more_icon);
		titleText = (TextView) findViewById(R.id.title_text);
		phoneText = (TextView) findViewById(R.id.text_phone);
		getCodeButton = (Button) findViewById(R.id.btn_get_code);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		codeEdit = (EditText) findViewById(R.id.edit_text_code);
		passwordEdit = (EditText) findViewById(R.id.edit_text_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.edit_text_password2);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		moreIcon.setVisibility(View.GONE);
		titleText.setText("重置密码");
		phone = getIntent().getStringExtra("phone");
		phoneText.setText(phone);
		// 60*1000 gives a 60000 ms total and 1000 ms ticks, so 60 ticks; the timer is given the
		// button it drives.
		countDownTimer = new SmsCountDownTimer(60*1000, 1000, getCodeButton);
		// A code is requested as soon as the screen opens. The post is asynchronous, so the
		// countdown starts right away without waiting for the reply.
		sendValidateCode(phone);
		countDownTimer.start();
	}

	private void sendValidateCode(String phone) {
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("phone", phone));
		final String url = "http://203.0.113.1:8282/lotus/register/sendValidateCode.do";
		OkHttpClientUtils.post(url, list, new ResetPasswordValidateCodeCallback(this));
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		passwordEdit.addTextChangedListener(textWatcher);
		confirmPasswordEdit.addTextChangedListener(textWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.btn_get_code:
			// Resending repeats the same request and restarts the countdown from 60 seconds.
			sendValidateCode(phone);
			countDownTimer.start();
			break;
		case R.id.btn_confirm:
			// Length is checked before equality. passwordValid starts as false, so confirming
			// before any password input shows the too-short toast.
			if(passwordValid){
				if(password.equals(confirmPassword)){
					resetPassword();
				}else{
					ToastUtils.showCenteredToast(this, "两次不一致,请重新输入");
				}
			}else{
				ToastUtils.showToast(this, "密码长度小于6位");
			}
			break;
		default:
			break;
		}
	}

	private void resetPassword() {
		// The loading popup is created lazily on the first reset attempt and reused for later
		// ones.
		if(null == loadingDialog){
			loadingDialog = new ToastPopup(AppUtils.getContext());
			loadingDialog.setMessage("正在重置");
		}
		loadingDialog.showAtLocation(confirmButton, Gravity.CENTER, 0, 0);
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("phone", phone));
		// The code is sent exactly as typed, with no check here.
		list.add(new RequestParam("validateCode", codeEdit.getText().toString()));
		// Only the MD5 digest of the new password is sent, not the plain text; confirmPassword is
		// used only for the equality check.
		list.add(new RequestParam("password",Md5Utils.md5String(password)));
		OkHttpClientUtils.post("http://203.0.113.1:8282/lotus/register/reSetPassword.do", list, new ResetPasswordCallback(this));
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops it from updating the button after the screen is gone; the
		// null check covers a destroy that happens before initViews.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		SmsObserverManager.getInstance().unregister();
	}
	
	String password;
	
	boolean passwordValid;
	
	String confirmPassword;
	private TextWatcher textWatcher = new ResetPasswordNextTextWatcher(this);

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume with the application context and smsListener.
		SmsObserverManager.getInstance().register(AppUtils.getContext(), smsListener);
	}
	
	private SmsListener smsListener = new ResetPasswordNextTextSetter(this);
}
