/*
 * Handles the report screen's select popup. Any click dismisses it; only the confirm button opens
 * the login screen and finishes the current one, so pressing back does not lead back to it.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

class ReportChoseReasonClickListener implements View.OnClickListener {

    final  ReportChoseReasonActivity activity;

    ReportChoseReasonClickListener(ReportChoseReasonActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.selectPopup.dismiss();
        switch (v.getId()) {

            case R.id.button_confirm:
                //跳转到登录界面
                NavigationUtils.openActivity(activity, LoginActivity.class);
                activity.finish();
                break;

            default:
                break;
        }
    }
}
