/*
 * Scrolls the contact list to the first row under the letter picked on the side bar.
 */
package com.pelrara.activity;

import com.pelrara.view.OnLetterChangedListener;

class ContactsSideBarListener implements OnLetterChangedListener {
    final ContactsActivity activity;

    ContactsSideBarListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public void onLetterChanged(String str) {
        // Lists with zero or one row skip the jump.
        if (this.activity.contactsAdapter.getCount() > 1) {
            int positionForLetter = this.activity.contactsAdapter.getPositionForLetter(str.charAt(0));
            if (positionForLetter != -1) {
                // setSelection counts header views but the adapter position does not; with one
                // header, a letter at adapter row 5 selects list row 6.
                this.activity.contactListView.setSelection(positionForLetter + this.activity.contactListView.getHeaderViewsCount());
            }
        }
    }
}
