/*
 * Shows a receipt confirmation: the received amount comes from the reward string extra and is
 * shown with a label, and the back button closes the screen.
 */
package com.pelrara.activity.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;

public class TeacherConfirmReceivablesActivity extends BaseActivity implements View.OnClickListener {
	/** 返回按钮 */
	private ImageView backButton;

	/** 关闭图标 */
	private ImageView closeIcon;

	/** 标题 */
	private TextView titleView;
	
	/** 本次收款*/
	private TextView rewardView;
	
	@Override
	protected View createContentView() {
		// 设置布局
		setContentView(R.layout.activity_seller_confirm_order);
		// This screen reuses the activity_seller_confirm_order layout, which must contain
		// rewardView.
		contentView = this.findViewById(R.id.rootLayout);
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.backButton);
		// 关闭图标
		closeIcon = (ImageView) findViewById(R.id.close);
		// 标题
		titleView = (TextView) findViewById(R.id.titleView);
		rewardView = (TextView) findViewById(R.id.rewardView);
		// 显示界面
		return contentView;
	}

	@Override
	protected void initViews() {
		// 设置控件可见
		backButton.setVisibility(View.VISIBLE);
		closeIcon.setVisibility(View.GONE);

		// 设置标题
		titleView.setText("收款确认");
		// The intent must carry extras. Example: reward "88" gives 本次收款:￥88.
		String rewardMoney = this.getIntent().getExtras().getString("reward");
		rewardView.setText("本次收款:￥"+rewardMoney);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		}
	}

}
