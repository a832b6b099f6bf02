/*
 * Displays a confirmation of a submitted withdrawal. The bank card details and the amount come
 * from string extras, and the current time is stamped as the application time. The back and close
 * icons are hidden, so the confirm button is the on-screen way out: it opens WalletActivity and
 * finishes this screen.
 */
package com.pelrara.activity.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.WalletActivity;
import com.pelrara.base.BaseActivity;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.NavigationUtils;

public class SellerWithdrawDetailActivity extends BaseActivity implements View.OnClickListener {
	
		/** 返回按钮 */
		private ImageView backButton;

		/** 关闭图标 */
		private ImageView closeIcon;

		/** 标题 */
		private TextView titleView;
		
		/** 确认按钮*/
		private Button confirmButton;
		
		/** 收款卡号*/
		private TextView cardNoView;
		
		/** 账户名*/
		private TextView accountNameView;
		
		/** 提现金额*/
		private TextView amountView;
		
		/** 申请提现时间*/
		private TextView timeView;
		
		/** 开户行*/
		private TextView bankNameView;

		@Override
		protected View createContentView() {
			// 设置布局
			setContentView(R.layout.activity_seller_withdraw_detail);
			contentView = this.findViewById(R.id.rootLayout);
			// 返回按钮
			backButton = (ImageView) findViewById(R.id.backButton);
			// 关闭图标
			closeIcon = (ImageView) findViewById(R.id.close);
			// 标题
			titleView = (TextView) findViewById(R.id.titleView);
			confirmButton = (Button) findViewById(R.id.confirmButton);
			cardNoView = (TextView) findViewById(R.id.cardNoView);
			timeView = (TextView) findViewById(R.id.timeView);
			bankNameView = (TextView) findViewById(R.id.bankNameView);
			accountNameView = (TextView) findViewById(R.id.accountNameView);
			amountView = (TextView) findViewById(R.id.amountView);
			// 显示界面
			return contentView;
		}

		@Override
		protected void initViews() {
			// 设置控件可见
			backButton.setVisibility(View.GONE);
			closeIcon.setVisibility(View.GONE);

			// 设置标题
			titleView.setText("提现详情");
			
			// The intent must carry extras; any missing key reads as null.
			Bundle extra = getIntent().getExtras();
			String cardNo = extra.getString("bankCardNo");
			String accountName = extra.getString("bankCardAccountName");
			String bankName = extra.getString("bankName");
			String amount = extra.getString("withdraw_amount");
			// The time shown is when this screen opens, not a time passed in; the empty pattern
			// string is passed to DateUtils2.formatDate as is.
			timeView.setText("申请时间:"+DateUtils2.formatDate(System.currentTimeMillis(),""));
			cardNoView.setText(cardNo);
			bankNameView.setText(bankName);
			accountNameView.setText(accountName);
			// Example: amount "100.00" is shown as ￥100.00.
			amountView.setText("￥"+amount);
			
		}

		@Override
		protected void initData() {
			confirmButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.confirmButton:
				// Finishing after opening the wallet takes this screen off the back stack.
				NavigationUtils.openActivity(SellerWithdrawDetailActivity.this, WalletActivity.class);
				finish();
				break;
			}
		}
}
