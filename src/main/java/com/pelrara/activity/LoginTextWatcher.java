/*
 * Keeps LoginActivity's phone and password fields in step with the inputs and switches the login
 * button's background between its enabled and disabled looks.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pelrara.R;

class LoginTextWatcher implements TextWatcher {
	
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both inputs are re-read on every change, so one watcher can serve either field. Trimming
        // makes whitespace-only input count as empty: "  " becomes "" and gives the disabled
        // background.
        activity.phone = activity.phoneInput.getText().toString().trim();
        activity.password = activity.passwordInput.getText().toString().trim();
		
		if (!TextUtils.isEmpty(activity.phone) && !TextUtils.isEmpty(activity.password)) {
			activity.loginButton.setBackgroundResource(R.drawable.btn_login_enable_bg);
		} else {
			activity.loginButton.setBackgroundResource(R.drawable.btn_login_disabled_bg);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
