/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into it, and
 * returning true tells WebView the load was handled.
 */
package com.pelrara.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserAgreementWebViewClient extends WebViewClient {
	final UserAgreementActivity activity;

	UserAgreementWebViewClient(UserAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
