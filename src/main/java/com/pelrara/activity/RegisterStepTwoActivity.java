/*
 * Second registration step. On entry it asks the server to send a validate code to the phone from
 * the intent extras and starts a 60-second resend countdown. RegisterStepTwoCodeWatcher watches
 * the code field and receives this activity, and the SmsListener RegisterStepTwoTextFiller is
 * registered with SmsObserverManager on resume. The next button posts phone and code for
 * verification, and RegisterStepTwoVerifyCallback is given both this activity and the code.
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
import com.pelrara.cache.SmsCountDownTimer;
import com.pelrara.cache.SmsListener;
import com.pelrara.cache.SmsObserverManager;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册第二步，填写验证码
 * 
 */
public class RegisterStepTwoActivity extends BaseActivity implements OnClickListener {
	
	private ImageView backButton;
	private ImageView rightImage;
	private TextView titleText;
	
	private Button resendButton;
	Button nextButton;
	private TextView phoneText;
	EditText codeEdit;
	private SmsCountDownTimer countdownTimer;
	
	/**
	 * password and phone come from the extras; code is not written in this class and is read only
	 * when codeValid is true.
	 */
	String password, phone, code;
	
	private TextWatcher textWatcher = new RegisterStepTwoCodeWatcher(this);
	
	boolean codeValid;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_register_step2);
		contentView = findViewById(R.id.common_layout);
		backButton = (ImageView) findViewById(R.id.common_back_btn);
		rightImage = (ImageView) findViewById(R.id.common_right_icon1);
		titleText = (TextView) findViewById(R.id.common_title_text);
		resendButton = (Button) findViewById(R.id.code_resend_btn);
		phoneText = (TextView) findViewById(R.id.phone_num_text);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		nextButton = (Button) findViewById(R.id.next_step_btn);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		titleText.setText("填写验证码");
		
		Bundle bundle = getIntent().getExtras();
		password = bundle.getString("password");
		phone = bundle.getString("phone");
		// The code is requested just before the countdown starts, so the first send and the timer
		// begin together.
		sendValidateCode(phone);
		phoneText.setText(phone);
		// Counts 60000 ms in 1000 ms ticks and is bound to resendButton.
		countdownTimer = new SmsCountDownTimer(60000, 1000, resendButton);
		countdownTimer.start();
	}
	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
		codeEdit.addTextChangedListener(textWatcher);
	}
	
	/**
	 * 发送验证码到手机
	 * @param phone
	 */
	private void sendValidateCode(String phone) {
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("phone", phone));
		OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/register/sendValidateCode.do", list, new RegisterStepTwoValidateCodeCallback(this));
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.common_back_btn:			// 返回按钮
			finish();
			break;
		case R.id.next_step_btn:			// 下一步按钮
			// 验证码有效时发送到服务器端进行验证
			if(codeValid) {
				// Sent only when the watcher has marked the code valid; otherwise the toast asks
				// for a 4-digit code.
				verifyCode(phone, code);
			} else {
				ToastUtils.showToast(this, "验证码不对,请输入4位验证码");
			}
			break;
		case R.id.code_resend_btn:			// 重发按钮
			// Each resend posts a new request and restarts the same timer from the full 60
			// seconds.
			sendValidateCode(phone);
			countdownTimer.start();
			break;
		}
	}
	
	/**
	 * 发送手机号和验证码到服务器验证
	 * @param phone	手机号码
	 * @param code  验证码
	 */
	private void verifyCode(String phone, String code) {
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("phone", phone));
		list.add(new RequestParam("validateCode", code));
		OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/register/validateCode.do", list, new RegisterStepTwoVerifyCallback(this, code));
	}
	
	/**
	 * 短信监听
	 */
	private SmsListener smsListener = new RegisterStepTwoTextFiller(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registration is repeated on every resume but undone only in onDestroy.
		SmsObserverManager.getInstance().register(AppUtils.getContext(), smsListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer may still be counting here; cancelling stops further ticks on the closed
		// screen's button.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		SmsObserverManager.getInstance().unregister();
	}
	
}
