/*
 * Shows a plain titled screen: the back button is made visible, the tab icon is hidden, the title
 * is set, and tapping back closes it. createContentView must run first, because initViews and
 * initData use the views it looks up.
 */
package com.pelrara.activity.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;

public class SellerAllNewGoodsReleaseActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private ImageView tabIcon;
	private TextView titleText;

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_top_menu_item_container);
		contentView = findViewById(R.id.content_container);
		backButton = (ImageView) findViewById(R.id.back_button);
		tabIcon = (ImageView) findViewById(R.id.tab_icon);
		titleText = (TextView) findViewById(R.id.title_text);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		tabIcon.setVisibility(View.GONE);
		titleText.setText("买家发布的任务");
		// This replaces the text set on the line above, so this is the title that shows.
		titleText.setText("我的发布");
		
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_button:
			finish();
			break;

		}
	}

}
