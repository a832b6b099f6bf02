/*
 * Handles clicks in the fragment's single-button popup. Any click dismisses it, and the confirm
 * button opens the login screen and finishes the host activity.
 */
package com.pelrara.market;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class PopupActionClickListener implements View.OnClickListener {
    final OrderListFragment fragment;

    PopupActionClickListener(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionPopup.dismiss();
        switch (v.getId()) {
            case R.id.button_confirm:
                NavigationUtils.openActivity(fragment.getActivity(), LoginActivity.class);
                fragment.getActivity().finish();
                break;
        }
    }
}
