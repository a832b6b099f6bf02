/*
 * Read-only screen that shows the shop description, phone number and address passed as string
 * extras in the launch intent; the only action is going back.
 */
package com.pelrara.activity.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;

/**
 * 商家详情页面
 */

public class SellerShopInfoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private ImageView rightIcon;

	private TextView descView;
	private TextView phoneView;
	private TextView addressView;

	@Override
	protected View createContentView() {
		setContentView(R.layout.seller_shop_info_layout);
		contentView = findViewById(R.id.root_layout);

		backButton = (ImageView) findViewById(R.id.left_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		titleView = (TextView) findViewById(R.id.title_text);

		descView = (TextView) (findViewById(R.id.shop_desc_view));
		phoneView = (TextView) (findViewById(R.id.shop_call_view));
		addressView = (TextView) (findViewById(R.id.shop_address_view));
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("商店信息");

		// Throws NullPointerException without extras; a missing key makes getString return null
		// for that field.
		Bundle data = getIntent().getExtras();
		String shopDesc = data.getString("shopDesc");
		String address = data.getString("address");
		String phone = data.getString("phone");

		phoneView.setText(phone);
		addressView.setText(address);
		descView.setText(shopDesc);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back icon has a listener, so this is the only id handled.
		switch (v.getId()) {
			case R.id.left_icon:
				this.finish();
				break;
		}
	}
}
