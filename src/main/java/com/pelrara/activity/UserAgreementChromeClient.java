/*
 * Mirrors page-load progress, 0 to 100, in activity.progressBar and hides the bar once a load
 * reaches 100.
 */
package com.pelrara.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class UserAgreementChromeClient extends WebChromeClient {
	final UserAgreementActivity activity;

	UserAgreementChromeClient(UserAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.progressBar.setProgress(progress);
		// 当进度满时Gone掉
		if (progress == 100) {
			// Nothing in this class makes the bar visible again, so it stays hidden for later
			// loads.
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
