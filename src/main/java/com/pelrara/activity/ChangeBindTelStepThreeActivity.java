/*
 * Second code check in the phone change flow. The new number arrives in the "phone" extra and an
 * SMS code is sent to it at once. The step-one layout is reused with the next button relabelled. A
 * code accepted by codeValid goes to the validation endpoint, and updatePhone posts the user id,
 * token, new phone and entered code to change the bound number. Callbacks, the text watcher, the
 * popup listener and the SMS listener are helper objects built with this activity.
 */
package com.pelrara.activity;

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
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeBindTelStepThreeActivity extends BaseActivity implements OnClickListener{
	
	private ImageView backButton,rightButton;
	private TextView titleView;
	private Button btnResend;
	private TextView tvPhone;
	EditText etCode;
	Button btnNext;
	
	String inputCode;//输入的验证码
	boolean codeValid;	//验证码是否有效
	private SmsCountDownTimer countDownTimer;
	
	/**
	 * userId and phone are package-private; initViews sets them, and token, before updatePhone can
	 * send them.
	 */
	int userId;
	private String token;
	String phone;
	SingleButtonPopup promptPopup;
	
	//发送验证码
	private void sendCode(String phone){
		
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("phone",phone));
		
		OkHttpClientUtils.post("http://203.0.113.10:8282/shop/register/sendValidateCode.do", params, new ChangeBindTelStepThreeSendCodeCallback(this));
	}
	//验证验证码
	private void verifyCode(String phone,String iCode){
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("phone",phone));
		params.add(new RequestParam("validateCode",iCode));
		
		OkHttpClientUtils.post("http://203.0.113.10:8282/shop/register/validateCode.do", params, new ChangeBindTelStepThreeVerifyCodeCallback(this));
	}
	
	final void updatePhone(){
		
		// inputCode is sent as validateCode, so it must still hold the entered code when this
		// runs.
		List<RequestParam> loginParams = new ArrayList<RequestParam>();
		loginParams.add(new RequestParam("userId",userId+""));
		loginParams.add(new RequestParam("token",token));
		loginParams.add(new RequestParam("phone",phone));
		loginParams.add(new RequestParam("validateCode",inputCode));
		
		OkHttpClientUtils.post("http://203.0.113.10:8282/shop/user/updatePhone4reg.do", loginParams, new ChangeBindTelResultCallback(this));	
	}
	
	final void saveScreenDensity(){
		
		// Builds a new single-button popup wired to popupListener and shows it centred.
		promptPopup = new SingleButtonPopup(this, popupListener);
		promptPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0); 
	}
	
	@Override
	protected View createContentView() {
		// Uses the same layout as step one; initViews changes only the title, the phone text and
		// the button text.
		setContentView(R.layout.activity_change_bind_phone_step_one);
		contentView = findViewById(R.id.layout_content);
		backButton = (ImageView) findViewById(R.id.img_button_left);
		rightButton = (ImageView) findViewById(R.id.img_button_right);
		titleView = (TextView) findViewById(R.id.tv_header_title);
		btnResend = (Button) findViewById(R.id.btn_resend);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		etCode = (EditText) findViewById(R.id.et_code);
		btnNext = (Button) findViewById(R.id.btn_next);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		titleView.setText("填写验证码");
		
		// Unlike step one, the number comes from the intent rather than the cached user record.
		phone = getIntent().getStringExtra("phone");
		btnNext.setText("绑定手机");
		tvPhone.setText(phone);
		
		// The code request goes out at once, without the empty check that step one makes.
		sendCode(phone);
		countDownTimer = new SmsCountDownTimer(60*1000, 1000, btnResend);
		countDownTimer.start();
		
		// token and userId are read after the code request, which does not use them.
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnResend.setOnClickListener(this);
		etCode.addTextChangedListener(textWatcher);
	}
	
	private TextWatcher textWatcher = new ChangeBindTelStepThreeTextWatcher(this);
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.img_button_left://返回
			finish();
			break;
		case R.id.btn_resend://重新发送
			sendCode(phone);
			countDownTimer.start();
			break;
		case R.id.btn_next://绑定手机
			// As in step one, nothing is sent while codeValid is false.
			if(codeValid){
				verifyCode(phone,inputCode);
			} else {
				ToastUtils.showToast(ChangeBindTelStepThreeActivity.this, "验证码不对,请输入4位验证码");
			}
			break;
		default:
			break;
		}
	}
	
	private View.OnClickListener popupListener = new ChangeBindTelStepThreeClickListener(this);
	
	@Override
	protected void onDestroy() {
		// The countdown is cancelled so it stops driving btnResend once the screen is destroyed.
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		SmsObserverManager.getInstance().unregister();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The listener is registered on every resume and released only in onDestroy.
		SmsObserverManager.getInstance().register(AppUtils.getContext(), ChangeBindTelStepThreeActivity.this.smsListener);
	}
	private SmsListener smsListener = new ChangeBindTelStepThreeTextCallback(this);
}
