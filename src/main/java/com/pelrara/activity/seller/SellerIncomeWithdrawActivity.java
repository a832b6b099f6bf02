/*
 * Lets a seller withdraw income to a bound bank card after SMS and password checks. initViews
 * reads the logged-in id and token, requests the withdraw info through SellerBankAccountCallback,
 * and prepares a 60-second SMS countdown on the send button. A withdraw click needs a bound
 * account, a non-empty code and a positive withdrawAmount; it then shows a password dialog built
 * for that amount, whose listener is given the amount string. withdraw sends the id, token,
 * amount, stored code and password; onDestroy cancels the countdown.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.cache.SmsCountDownTimer;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;
import com.pelrara.view.PasswordDialog;
import com.pelrara.view.PasswordInputBuilder;

import java.util.ArrayList;
import java.util.List;

public class SellerIncomeWithdrawActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backButton;

	private ImageView moreButton;

	private TextView titleText;

	private Button accountSettingButton;

	private Button withdrawButton;

	private Button sendCodeButton;

	EditText amountEdit;

	private EditText codeEdit;

	private int userId;
	private String token;

	double balance;
	// true while no bank account is bound
	boolean bankAccountUnbound;
	String bankCardNo;
	String bankName;
	String bankCardAccountName;
	TextView balanceText;
	TextView feeText;
	TextView arrivalText;
	TextView bankCardText;

	/**
	 * Read from the code field on the withdraw click and reused by withdraw, so withdraw relies on
	 * that click having set it.
	 */
	private String validateCode;
	// 提现金额
	double withdrawAmount;

	SingleButtonPopup passwordPopup;

	private SmsCountDownTimer countDownTimer;
	ToastPopup loadingDialog;
	PasswordDialog passwordDialog;

	/**
	 * The handler is given this activity so it can reach its fields.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SellerIncomeWithdrawHandler(this);

	private View.OnClickListener popupListener = new SellerIncomeWithdrawLoginListener(
			this);
	private TextWatcher amountWatcher = new SellerWithdrawAmountWatcher(this);

	@Override
	protected View createContentView() {
		setContentView(R.layout.contentview_seller_income_withdraw);
		contentView = findViewById(R.id.root_layout);
		accountSettingButton = (Button) findViewById(R.id.tv_account_setting);
		backButton = (ImageView) findViewById(R.id.back_button);
		moreButton = (ImageView) findViewById(R.id.setting_button);
		titleText = (TextView) findViewById(R.id.title_text);
		feeText = (TextView) findViewById(R.id.tv_fee);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		arrivalText = (TextView) findViewById(R.id.tv_arrival);
		bankCardText = (TextView) findViewById(R.id.tv_bank_card);
		withdrawButton = (Button) findViewById(R.id.btn_withdraw);
		sendCodeButton = (Button) findViewById(R.id.btn_send_code);
		amountEdit = (EditText) findViewById(R.id.et_money);
		codeEdit = (EditText) findViewById(R.id.et_code);

		return contentView;
	}

	@Override
	protected void initViews() {
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");

		// Must follow the two reads above, because the request sends userId and token.
		loadWithdrawInfo();

		accountSettingButton.setVisibility(View.VISIBLE);
		accountSettingButton.setText("账号设置");
		backButton.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.GONE);
		titleText.setText("收入提现");

		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在校验");

		sendCodeButton.setText("发送");
		// 60000 ms total in 1000 ms ticks, that is 60 ticks.
		countDownTimer = new SmsCountDownTimer(60000, 1000, sendCodeButton);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		accountSettingButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		amountEdit.addTextChangedListener(amountWatcher);
	}

	/**
	 * Asks for an SMS code for this user; replies go to SellerIncomeWithdrawOperationCallback.
	 */
	private void sendValidateCode(String aUserId) {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", aUserId));
		params.add(new RequestParam("token", token));

		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/register/sendValidateCodeByUserId.do",
				params, new SellerIncomeWithdrawOperationCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_code:
			sendValidateCode(new StringBuilder(String.valueOf(userId))
					.toString());
			// The countdown starts at once, without waiting for the request's reply.
			countDownTimer.start();
			break;
		case R.id.back_button:
			finish();
			break;
		case R.id.btn_withdraw:
			if (bankAccountUnbound) {
				showBindBankDialog();
			} else {
				validateCode = codeEdit.getText().toString().trim();
				if (TextUtils.isEmpty(validateCode)) {
					ToastUtils.showToast(this, "验证码不能为空");
					return;
				}

				// Example: an amount of 0 only shows the toast; an amount of 50 opens the dialog
				// with "50.0".
				if (withdrawAmount > 0) {
					passwordDialog = new PasswordDialog(this,
							createPasswordView(new StringBuilder(String
									.valueOf(withdrawAmount)).toString()));
					passwordDialog.show();
				} else {
					ToastUtils.showToast(this, "提现金额不能小于0");
				}
			}
			break;
		case R.id.tv_account_setting:
			Bundle bundle = new Bundle();
			// A bound account's card number, bank and account name go to the settings screen so
			// they can be shown there.
			if (bankAccountUnbound) {
				bundle.putBoolean("unbind_bank_account_flag", true);
			} else {
				bundle.putBoolean("unbind_bank_account_flag", false);
				bundle.putString("bankCardNo", bankCardNo);
				bundle.putString("bankName", bankName);
				bundle.putString("bankCardAccountName", bankCardAccountName);
			}

			NavigationUtils.openActivityWithBundle(this,
					SellerSetingBankAccoutActivity.class, bundle);
			break;
		}
	}

	/**
	 * Shows the loading popup, then sends the amount and password given by the caller together
	 * with validateCode set on the last withdraw click.
	 */
	void withdraw(String aAmount, String aPassword) {
		loadingDialog.showAtLocation(withdrawButton, Gravity.CENTER, 0, 0);

		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", new StringBuilder(String
				.valueOf(userId)).toString()));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("amount", aAmount));
		params.add(new RequestParam("validateCode", validateCode));
		params.add(new RequestParam("withdrawPw", aPassword));

		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/payment/withdraw.do",
				params, new SellerIncomeWithdrawStateCallback(this));
	}

	private View createPasswordView(String aMoney) {
		PasswordInputBuilder builder = new PasswordInputBuilder(aMoney, this,
				new SellerIncomeWithdrawDialogListener(this, aMoney));
		return builder.build();
	}

	/**
	 * A new popup is created on each call.
	 */
	final void showPasswordPopup() {
		passwordPopup = new SingleButtonPopup(this, popupListener);
		passwordPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	private void loadWithdrawInfo() {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", new StringBuilder(String
				.valueOf(userId)).toString()));
		params.add(new RequestParam("token", token));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/payment/getWithdrawInfo.do",
				params, new SellerBankAccountCallback(this));
	}

	final void showBindBankDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("当前未绑定银行卡账号信息,是否立即绑定信息?");
		builder.setTitle("温馨提示");
		builder.setPositiveButton("确定", new SellerUnbindBankDialogListener(
				this));
		builder.setNegativeButton("取消",
				new SellerDialogDismissListener(this));
		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the countdown from updating the button after the activity is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

}
