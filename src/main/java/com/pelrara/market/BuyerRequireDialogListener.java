/*
 * Handles clicks on the login popup that BuyerRequireFragment shows. Any click closes the popup,
 * and the confirm button also opens the login screen and finishes the host activity.
 */
package com.pelrara.market;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class BuyerRequireDialogListener implements View.OnClickListener {
    final BuyerRequireFragment fragment;

    BuyerRequireDialogListener(BuyerRequireFragment buyerRequireFragment) {
        fragment = buyerRequireFragment;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the id check, so every button closes it, not only confirm.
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
