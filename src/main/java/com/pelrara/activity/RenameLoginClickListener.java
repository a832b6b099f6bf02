/*
 * Handles the rename screen's confirm dialog. Any click dismisses it; only the confirm button
 * opens the login screen and then finishes the rename screen.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

class RenameLoginClickListener implements View.OnClickListener {

    final RenameActivity activity;

    RenameLoginClickListener(RenameActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        switch (v.getId()) {

            case R.id.button_confirm:
                //重新登录
                NavigationUtils.openActivity(activity, LoginActivity.class);
                activity.finish();
                break;

            default:
                break;
        }
    }
}
