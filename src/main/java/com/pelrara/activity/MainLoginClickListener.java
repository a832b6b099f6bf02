/*
 * Handles the offline notice dialog on MainActivity. Every click closes it, and only btn_confirm
 * opens LoginActivity, which leaves MainActivity running underneath.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * 登陆对话框事件监听类
 *
 */
class MainLoginClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes before the switch, so any other button simply closes the dialog.
        activity.offlineNoticeDialog.dismiss();
        switch (view.getId()) {
            case R.id.btn_confirm:
                //登陆
                NavigationUtils.openActivity(activity, LoginActivity.class);
                break;
        }
    }
}
