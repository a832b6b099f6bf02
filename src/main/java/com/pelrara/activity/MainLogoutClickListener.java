/*
 * Handles MainActivity's loginDialog. Every click closes it, and dialog_bottom_btn opens
 * LoginActivity and finishes MainActivity, unlike MainLoginClickListener, which keeps it.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * 登录对话框事件监听类
 *
 */
class MainLogoutClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainLogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loginDialog.dismiss();
        switch (view.getId()) {
            case R.id.dialog_bottom_btn://登陆
                NavigationUtils.openActivity(activity, LoginActivity.class);
                // Finishing here means pressing Back from the login screen does not return to
                // MainActivity.
                activity.finish();
                break;
        }
    }
}
