/*
 * Shows the service agreement page in a WebView under the shared title bar. initViews turns
 * JavaScript off and loads the page from the app server. It attaches a WebViewClient and a
 * WebChromeClient that both receive this activity; progressBar is package-visible. Back finishes
 * the activity.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity implements OnClickListener {
	private ImageView backButton;
	private ImageView rightButton;
	private TextView titleText;
	
	ProgressBar progressBar;

	private WebView webView;

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_user_agreement);
		contentView = findViewById(R.id.rl_content);
		backButton = (ImageView) findViewById(R.id.iv_back);
		rightButton = (ImageView) findViewById(R.id.iv_right);
		titleText = (TextView) findViewById(R.id.tv_title);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		webView = (WebView) findViewById(R.id.wv_user_agreement_webview);
		return contentView;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		titleText.setText("服务协议");
		// With JavaScript off, any scripts on the page do not run.
		webView.getSettings().setJavaScriptEnabled(false);
		webView.loadUrl("http://203.0.113.10:8282/app/privacy.htm");
		webView.setWebViewClient(new UserAgreementWebViewClient(this));
		webView.setWebChromeClient(new UserAgreementChromeClient(this));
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
