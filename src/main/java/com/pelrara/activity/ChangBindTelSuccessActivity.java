/*
 * Confirms a changed phone binding by showing the number passed in the "phone" extra, and opens
 * the settings screen when done is tapped.
 */
package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.utils.NavigationUtils;

public class ChangBindTelSuccessActivity extends BaseActivity implements OnClickListener{
	
	private ImageView backButton,rightButton;
	private TextView titleView;
	private TextView tvPhone;
	private Button btnDone;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_bind_tel_success);
		contentView = findViewById(R.id.layout_content);
		backButton = (ImageView) findViewById(R.id.img_button_left);
		rightButton = (ImageView) findViewById(R.id.img_button_right);
		titleView = (TextView) findViewById(R.id.tv_header_title);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		btnDone = (Button) findViewById(R.id.btn_done);
		return contentView;
	}

	@Override
	protected void initViews() {
		// The back icon is hidden, so the done button is the on-screen way forward.
		backButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		titleView.setText("绑定手机成功");
		
		String phone = getIntent().getStringExtra("phone");
		// A missing extra gives null, which TextView shows as empty text.
		tvPhone.setText(phone);
	}

	@Override
	protected void initData() {
		btnDone.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.btn_done://完成
			// Opens settings without finishing this screen.
			NavigationUtils.openActivity(ChangBindTelSuccessActivity.this, SetingActivity.class);
			break;
		default:
			break;
		}
	}
}
