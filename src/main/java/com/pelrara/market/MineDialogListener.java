/*
 * Handles clicks on MineFragment's login popup. Every button closes the popup, and confirm also
 * opens the login screen and finishes the host activity.
 */
package com.pelrara.market;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class MineDialogListener implements View.OnClickListener {
    final MineFragment fragment;

    MineDialogListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        // popupWindow is assigned in showLoginPopup before the popup is shown, so it is set
        // whenever this listener can fire.
        fragment.popupWindow.dismiss();
        switch (v.getId()) {
            // 登录
            case R.id.button_confirm:
                NavigationUtils.openActivity(fragment.getActivity(), LoginActivity.class);
                fragment.getActivity().finish();
                break;
            default:
                break;
        }
    }
}
