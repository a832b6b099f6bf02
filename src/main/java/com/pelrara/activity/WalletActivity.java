/*
 * Wallet screen: initViews reads userId, token and userType from preferences, then requests the
 * balance through WalletBalanceCallback, which receives this activity. userType sets the action
 * button: "2" shows recharge and opens BuyerRechargeActivity, and "1" shows withdraw and opens
 * SellerIncomeWithdrawActivity. Any other value leaves the layout's text and makes taps do
 * nothing. The right title button opens the income statement. applyStatusBarStyle shows a
 * SingleButtonPopup wired to WalletClickListener.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.buyer.BuyerRechargeActivity;
import com.pelrara.activity.seller.SellerIncomeWithdrawActivity;
import com.pelrara.base.BaseActivity;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

/**
 * @info 钱包
 */
public class WalletActivity extends BaseActivity implements OnClickListener {

	private Button incomeDetailButton;
	private ImageView backButton;
	private ImageView rightButton;
	private TextView titleText;

	TextView balanceText;
	
	private Button actionButton;

	private int userId;
	private String token;
	private String userType;

	SingleButtonPopup actionPopup;

	@SuppressLint("HandlerLeak")
	Handler handler = new WalletHandler(this);

	private OnClickListener popupClickListener = new WalletClickListener(this);

	/**
	 * @info 弹出对话框
	 */
	final void applyStatusBarStyle() {
		// A new popup is built on each call and centred on the window via backButton.
		actionPopup = new SingleButtonPopup(this, popupClickListener);
		actionPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	private void loadBalance() {
		List<RequestParam> paramList = new ArrayList<RequestParam>();
		paramList.add(new RequestParam("userId", userId + ""));
		paramList.add(new RequestParam("token", token));
		// userId is sent as decimal text together with the token.
		OkHttpClientUtils.post("http://203.0.113.10:8282/app/payment/getBalance.do",
				paramList,
				new WalletBalanceCallback(this));
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_wallet);
		contentView = findViewById(R.id.rl_content);
		incomeDetailButton = (Button) findViewById(R.id.btn_theright);
		backButton = (ImageView) findViewById(R.id.iv_back);
		rightButton = (ImageView) findViewById(R.id.iv_right);
		titleText = (TextView) findViewById(R.id.tv_title);
		balanceText = (TextView)findViewById(R.id.tv_wallet_money_amount);
		actionButton = (Button)findViewById(R.id.btn_operate);
		return contentView;
	}

	@Override
	protected void initViews() {
		// These preferences must be read before loadBalance, which sends userId and token.
		userId = ConfigPrefs
				.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(
				AppUtils.getContext(), "token");
		userType = ConfigPrefs
				.getString2(AppUtils.getContext(), "userType");
		loadBalance();
		incomeDetailButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		titleText.setText("钱包");
		incomeDetailButton.setText("收支明细");
		incomeDetailButton.setEnabled(true);
		// Same codes as the btn_operate branch of onClick; keep the two in step.
		if("2".equals(userType)) {
			actionButton.setText("充值");
		} else if("1".equals(userType)){
			actionButton.setText("提现");
		}
		incomeDetailButton.setText("收支明细");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		incomeDetailButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.btn_theright:
			NavigationUtils.openActivity(WalletActivity.this,
					IncomeStatementActivity.class);
			break;
		case R.id.btn_operate:
			// 点击“充值”：导航到充值页面(买家)，点击“提现”：导航到提现页面
			if("2".equals(userType)) {
				NavigationUtils.openActivity(WalletActivity.this,
							BuyerRechargeActivity.class);
			} else if("1".equals(userType)) {
				NavigationUtils.openActivity(WalletActivity.this,
						SellerIncomeWithdrawActivity.class);
			}
			break;
		}
	}
}
