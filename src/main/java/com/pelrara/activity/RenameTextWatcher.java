/*
 * Keeps the rename form in step with the name field. Each change stores the trimmed text as
 * newName, shows the clear button only when that text is non-empty, and enables save only when it
 * differs from originalName. After each edit, a forbidden character just before the cursor is
 * removed.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelrara.utils.DateUtils2;

class RenameTextWatcher implements TextWatcher {

    final RenameActivity activity;

    RenameTextWatcher(RenameActivity activity) { this.activity = activity; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.newName = activity.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.newName)) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }

        // The comparison uses the trimmed text. For example, with originalName "Tom", typing "Tom
        // " trims to "Tom" and leaves save disabled. originalName must be non-null.
        if (activity.originalName.equals(activity.newName)) {
            activity.saveButton.setEnabled(false);
        } else {
            activity.saveButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        int start = activity.nameEdit.getSelectionStart();
        // Checks only the character just before the cursor, and only when the cursor is at index 1
        // or later.
        if ((start - 1) >= 0 && DateUtils2.isForbiddenChar(s.charAt(start - 1))) {
            // The deletion changes the text, so onTextChanged runs again and refreshes newName and
            // the buttons without the removed character.
            activity.nameEdit.getText().delete(start - 1, start - 1 + 1);
        }
    }
}
