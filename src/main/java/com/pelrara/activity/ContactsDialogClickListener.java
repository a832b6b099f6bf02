package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * Any click dismisses the popup. Only button_confirm opens the login screen and closes this one.
 */
class ContactsDialogClickListener implements View.OnClickListener {
    final ContactsActivity activity;

    ContactsDialogClickListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.addFriendPopup.dismiss();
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
