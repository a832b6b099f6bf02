package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.ContactsAdapter;
import com.pelrara.utils.CacheLoader;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs each reply from the contacts callbacks on the activity. Codes: 1 and 2 show error toasts, 4
 * loads the server list, 8 shows the login popup, 16 and 64 show the server's text, 32 removes one row,
 * and 512 loads the cached list.
 */
class ContactsHandler extends Handler {
    final ContactsActivity activity;

    ContactsHandler(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // This runs for every message code, even ones with no case, so any reply ends the loading
        // state.
        if (this.activity.loadingPopup.isShowing()) {
            this.activity.loadingPopup.dismiss();
        }
        switch (message.what) {
            case 1:
                ToastUtils.showToast(this.activity, "网络连接不可用,请稍后再试");
                break;
            case 2:
                ToastUtils.showToast(this.activity, "系统繁忙,请稍后再试");
                break;
            case 4:
                // obj must be the ArrayList of contacts. The footer count is taken after
                // toSortedList, and the list is sorted before the adapter is built, so the
                // adapter only ever sees sorted rows.
                this.activity.contacts = (ArrayList) message.obj;
                this.activity.contacts = this.activity.toSortedList(this.activity.contacts);
                this.activity.footerText.setText(String.valueOf(this.activity.contacts.size()) + "位联系人");
                Collections.sort(this.activity.contacts, this.activity.contactsStore);
                this.activity.contactsAdapter = new ContactsAdapter(this.activity.contacts);
                this.activity.contactListView.setAdapter(this.activity.contactsAdapter);
                break;
            case 8:
                this.activity.showAddFriendPopup();
                break;
            case 16:
            // Both codes carry the server's message in obj, so obj must be a String.
            case 64:
                ToastUtils.showToast(this.activity, (String) message.obj);
                break;
            case 32:
                // obj is the row index set when the delete was requested. It must still be in
                // range of contacts, or remove throws.
                int intValue = ((Integer) message.obj).intValue();
                // intValue is a primitive, so this removes by index, not by object.
                this.activity.contacts.remove(intValue);
                this.activity.contactsAdapter.notifyDataSetChanged();
                this.activity.footerText.setText(String.valueOf(this.activity.contacts.size()) + "位联系人");
                break;
            case 512:
                // Request failed: fall back to the locally cached contacts
                this.activity.contacts = CacheLoader.getCachedContacts();
                this.activity.contacts = this.activity.toSortedList(this.activity.contacts);
                this.activity.footerText.setText(String.valueOf(this.activity.contacts.size()) + "位联系人");
                Collections.sort(this.activity.contacts, this.activity.contactsStore);
                this.activity.contactsAdapter = new ContactsAdapter(this.activity.contacts);
                this.activity.contactListView.setAdapter(this.activity.contactsAdapter);
                break;
            default:
                break;
        }
    }
}
