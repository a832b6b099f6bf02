/*
 * Collects and submits a withdrawal bank account: a bank picked from a fixed list, card number,
 * account name, withdraw password and an SMS validation code. The send button requests a code for
 * the stored user id and starts a 60-second countdown on that button. An SMS observer is
 * registered in `onResume` with `resultCallback` and unregistered in `onDestroy`. The next button
 * checks the inputs, shows the saving popup and posts everything. The reply goes to
 * `BankAccountOperationCallback`. `bankName` tracks the spinner, so the submitted bank is always
 * the selected entry.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.StringBeanAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.cache.SmsListener;
import com.pelrara.cache.SmsObserverManager;
import com.pelrara.keyboard.KeyboardLayoutHelper;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ToastUtils;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SellerSetingBankAccoutActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {
	private ImageView backButton;
	private ImageView rightIcon;
	private TextView titleView;
	private Button nextButton;
	private EditText cardNoEdit;
	String cardNo;
	private Button sendCodeButton;
	private int userId;
	EditText accountNameEdit;
	com.pelrara.popup.ToastPopup loadingDialog;
	private static final String[] BANK_NAMES = new String[]{"中国工商银行","中国建设银行","中国农业银行","中国银行","中国邮政储蓄银行","兴业银行","民生银行","招商银行","上海浦东发展银行","交通银行","成都农村商业银行","徽商银行","中信银行"};
	private Spinner bankSpinner;
	private EditText withdrawPwEdit;
	String withdrawPw;
	String accountName;
	private String validateCode;
	String bankName;
	private String token;
	EditText validateCodeEdit;
	private com.pelrara.cache.SmsCountDownTimer countDownTimer;
	private TextWatcher textWatcher = new BankAccountTextWatcher(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new BankAccountHandler(this);
	com.pelrara.popup.SingleButtonPopup selectPopup;
	private View.OnClickListener clickListener = new BankAccountClickListener(this);
	/**
	 * Returns the index of an exact match in `BANK_NAMES`. A name not in the list falls back to 0,
	 * the first bank, so an unknown saved bank preselects that one.
	 */
	private int getBankIndex(String bankName2) {
		for(int i=0;i<BANK_NAMES.length;i++){
			if(bankName2.equals(BANK_NAMES[i])){
				return i;
			}
		}
		return 0;
	}
	private SmsListener resultCallback = new BankAccountTextCallback(this);
	/**
	 * The bank comes from the `bankName` field, not a parameter, so it reflects the spinner at
	 * submit time. The loading popup is shown before the request goes out.
	 */
	private void submitBankAccount(String cardNo2, String accountName2,
			String withdrawPw2, String validateCode2) {
		LotusLogger.log("bankName="+bankName);
		loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
		List<RequestParam> infoParams = new ArrayList<>();
		infoParams.add(new RequestParam("userId",userId+""));
		infoParams.add(new RequestParam("token",token));
		infoParams.add(new RequestParam("bankName",bankName));
		infoParams.add(new RequestParam("bankCardNo",cardNo2));
		infoParams.add(new RequestParam("bankCardAccountName",accountName2));
		infoParams.add(new RequestParam("withdrawPw",withdrawPw2));
		infoParams.add(new RequestParam("validateCode",validateCode2));
		OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/payment/withdrawAccountSetup.do", infoParams,new BankAccountOperationCallback(this));
	}
	/**
	 * Sends only the user id and token; the server picks where the code goes.
	 */
	private void sendValidateCode(String userId2) {
		List<RequestParam> params = new ArrayList<>();
		params.add(new RequestParam("userId",userId2));
		params.add(new RequestParam("token",token));
		OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/register/sendValidateCodeByUserId.do", params, new VerifyCodeCallback(this));
	}
	/**
	 * Creates a new popup each call, wired to `clickListener`, and centres it over the window.
	 */
	final void applyStatusBarStyle() {
		selectPopup = new com.pelrara.popup.SingleButtonPopup(this, clickListener);
		selectPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_setting_bank_account);
		// The keyboard layout helper is attached only on KitKat and later.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			KeyboardLayoutHelper.attach(this);
		}
		contentView = findViewById(R.id.public_base_layout);
		backButton = (ImageView) findViewById(R.id.back_img);
		rightIcon  = (ImageView) findViewById(R.id.right_icon);
		titleView  = (TextView) findViewById(R.id.top_title);
		nextButton = (Button) findViewById(R.id.next_operation);
		sendCodeButton = (Button) findViewById(R.id.grip_validate_code);
		bankSpinner = (Spinner) findViewById(R.id.bank_spinner);
		cardNoEdit = (EditText) findViewById(R.id.bank_card_no);
		accountNameEdit = (EditText) findViewById(R.id.bank_account_name);
		withdrawPwEdit = (EditText) findViewById(R.id.withdraw_pw);
		validateCodeEdit = (EditText) findViewById(R.id.validate_code);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("账号设置");
		userId = ConfigPrefs.getInt(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString(AppUtils.getContext(),"token");
		loadingDialog = new com.pelrara.popup.ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在保存");
		sendCodeButton.setText("发送");
		bankName = BANK_NAMES[0];
		ArrayList<String> names = new ArrayList<>();
		for(String n:BANK_NAMES){
			names.add(n);
		}
		StringBeanAdapter adapter = new StringBeanAdapter(names);
		bankSpinner.setAdapter(adapter);
		countDownTimer = new com.pelrara.cache.SmsCountDownTimer(60000, 1000, sendCodeButton);
		Bundle bundle = getIntent().getExtras();
		LotusLogger.log("卖家设置支付宝设置账号bundle=="+bundle);
		// A withdraw info that failed to load hands on no card number: the form then starts empty.
		if(!bundle.getBoolean("unbind_bank_account_flag",false) && bundle.getString("bankCardNo") != null){
			String cardNo2 = bundle.getString("bankCardNo");
			String bankName2 = bundle.getString("bankName");
			String accountName2 = bundle.getString("bankCardAccountName");
			cardNoEdit.setText(cardNo2);
			cardNoEdit.setSelection(cardNo2.length());
			accountNameEdit.setText(accountName2);
			accountNameEdit.setSelection(accountName2.length());
			int bankIndex = getBankIndex(bankName2);
			bankSpinner.setSelection(bankIndex);
			bankName = BANK_NAMES[bankIndex];
		}
	}

	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		accountNameEdit.addTextChangedListener(textWatcher);
		bankSpinner.setOnItemSelectedListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.next_operation:
			withdrawPw = withdrawPwEdit.getText().toString().trim();
			accountName = accountNameEdit.getText().toString().trim();
			cardNo = cardNoEdit.getText().toString().trim();
			validateCode = validateCodeEdit.getText().toString().trim();
			if(TextUtils.isEmpty(cardNo)||TextUtils.isEmpty(accountName)||TextUtils.isEmpty(validateCode)||TextUtils.isEmpty(withdrawPw)){
				ToastUtils.showToast(this, "输入信息不完整,请重新输入");
				break;
			}
			if(withdrawPw.length()<6){
				ToastUtils.showToast(this, "提现密码少于6位,请重新设置");
				withdrawPwEdit.requestFocus();
				break;
			}
			submitBankAccount(cardNo,accountName,withdrawPw,validateCode);
			break;
		case R.id.grip_validate_code:
			sendValidateCode(userId+"");
			countDownTimer.start();
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		SmsObserverManager.getInstance().unregister();
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		bankName = BANK_NAMES[position];
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		SmsObserverManager.getInstance().register(AppUtils.getContext(), resultCallback);
	}
}
