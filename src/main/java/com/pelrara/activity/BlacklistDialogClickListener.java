package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * Any click dismisses the menu popup. Only button_confirm opens the login screen and closes this one.
 */
class BlacklistDialogClickListener implements View.OnClickListener {
    final BlacklistActivity activity;

    BlacklistDialogClickListener(BlacklistActivity blacklistActivity) {
        this.activity = blacklistActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.menuPopup.dismiss();
        switch (view.getId()) {
            case R.id.button_confirm:
                NavigationUtils.openActivity(this.activity, LoginActivity.class);
                this.activity.finish();
                break;
            default:
                break;
        }
    }
}
