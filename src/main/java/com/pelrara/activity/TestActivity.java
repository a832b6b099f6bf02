/*
 * Simple screen with the shared title bar: createContentView inflates the layout and finds the
 * header views, initViews shows only the back button and the title "测试", and initData makes back
 * finish the activity.
 */
package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;

public class TestActivity extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	private ImageView rightButton;
	private TextView titleText;

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_test);
		// contentView is the inherited field that BaseActivity gets back as this method's result.
		contentView = findViewById(R.id.rl_content);
		backButton = (ImageView) findViewById(R.id.iv_back);
		rightButton = (ImageView)findViewById(R.id.iv_right);
		titleText = (TextView) findViewById(R.id.tv_title);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		titleText.setText("测试");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

}
