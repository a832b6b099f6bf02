/*
 * Handles clicks inside the prompt popup of the third bind-phone step. Any click dismisses the
 * popup, and only the confirm button opens the login screen and finishes this activity, so going
 * back does not return here.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

// 提示弹窗点击事件
class ChangeBindTelStepThreeClickListener implements View.OnClickListener {
	final ChangeBindTelStepThreeActivity activity;

	ChangeBindTelStepThreeClickListener(
			ChangeBindTelStepThreeActivity changeBindTelStepThreeActivity) {
		this.activity = changeBindTelStepThreeActivity;
	}

	@Override
	public void onClick(View view) {
		// 隐藏提示
		activity.promptPopup.dismiss();
		switch (view.getId()) {
		case R.id.button_confirm:
			// 重新登录
			NavigationUtils.openActivity(activity, LoginActivity.class);
			activity.finish();
			break;
		}
	}
}
