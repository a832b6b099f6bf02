/*
 * Keeps special characters out of the release screen's titleEdit. After each change, the character
 * just before the caret is deleted when DateUtils2.isSpecialChar is true for it. The other two
 * callbacks are empty.
 */
package com.pelrara.activity.buyer;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class ReleaseDescriptionTextWatcher implements TextWatcher
{
    final BuyerReleaseNeedGoodsActivity activity;

    ReleaseDescriptionTextWatcher(BuyerReleaseNeedGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        int editStart = activity.titleEdit.getSelectionStart();
        int editEnd = editStart - 1;
        // A caret at 0 skips the check, since no character precedes it.
        if (editEnd >= 0)
        {
            if (DateUtils2.isSpecialChar(editable.charAt(editEnd)))
            {
                // Deleting re-enters afterTextChanged, so the character that now precedes the
                // caret is checked next.
                activity.titleEdit.getText().delete(editEnd, editEnd + 1);
            }
        }
    }
}
