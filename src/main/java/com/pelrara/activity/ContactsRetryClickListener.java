package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;

/**
 * Any click dismisses the long-press popup. Only dialog_confirm deletes the friend at the popup's
 * selected position.
 */
class ContactsRetryClickListener implements View.OnClickListener {
    final ContactsActivity activity;

    ContactsRetryClickListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.longPressPopup.dismiss();
        switch (view.getId()) {
            case R.id.dialog_confirm:
                this.activity.deleteFriend(this.activity.longPressPopup.getIndex());
                break;
            default:
                break;
        }
    }
}
