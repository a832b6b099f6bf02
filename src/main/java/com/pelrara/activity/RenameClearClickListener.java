/*
 * Handles the empty-name dialog. The confirm button closes it and reopens the keyboard on the name
 * field so the user can type again; other ids do nothing and leave the dialog open.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.KeyboardUtils;

class RenameClearClickListener implements View.OnClickListener {

    final RenameActivity activity;

    RenameClearClickListener(RenameActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dialog_confirm:
                activity.emptyNameDialog.dismiss();
                KeyboardUtils.showKeyboard(activity.nameEdit);
                break;

            default:
                break;
        }
    }
}
