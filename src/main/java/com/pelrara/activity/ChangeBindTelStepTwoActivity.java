/*
 * Second step of changing the bound phone number: it takes a number in phoneEdit and, on Next,
 * passes phoneNumber to ChangeBindTelStepThreeActivity in a Bundle under "phone", or shows an
 * error toast when phoneValid is false. The views found in createContentView are used by initViews
 * and initData, so both depend on it having run first.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

public class ChangeBindTelStepTwoActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Package-private and not assigned anywhere in this class; until something sets them,
	 * phoneValid is false and phoneNumber is null, so Next only shows the toast.
	 */
	boolean phoneValid;
	String phoneNumber;
	
	private ImageView backButton;
	private TextView titleView;
	private ImageView clearImage;
	/**
	 * Built with this activity during field initialization, before any view exists; it is attached
	 * to phoneEdit only in initData.
	 */
	private TextWatcher phoneWatcher = new ChangeBindTelTextWatcher(this);
	Button nextButton;
	EditText phoneEdit;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_change_bind_tel_step_two);
		contentView = findViewById(R.id.root_view);
		backButton = (ImageView)findViewById(R.id.back_icon);
		clearImage = (ImageView)findViewById(R.id.right_icon);
		titleView = (TextView)findViewById(R.id.title_text);
		nextButton = (Button)findViewById(R.id.next_button);
		phoneEdit = (EditText)findViewById(R.id.mobile_edit);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		clearImage.setVisibility(View.GONE);
		titleView.setText("\u586b\u5199\u624b\u673a\u53f7");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		phoneEdit.addTextChangedListener(phoneWatcher);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_icon:
			finish();
			break;
		case R.id.next_button:
			// Only the stored flag and number are read here, never the current text of phoneEdit.
			if(phoneValid){
				Bundle bundle = new Bundle();
				bundle.putString("phone", phoneNumber);
				NavigationUtils.openActivityWithBundle(this, ChangeBindTelStepThreeActivity.class, bundle);
			}else{
				ToastUtils.showToast(this, "\u53f7\u7801\u65e0\u6548,\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
			}
			break;
		}
	}

}
