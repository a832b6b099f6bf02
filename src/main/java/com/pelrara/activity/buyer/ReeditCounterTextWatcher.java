/*
 * Watches the content box of the re-edit screen. On each change it stores the trimmed text in
 * activity.content and shows how many of 50 characters remain. After each change it deletes the
 * character just before the caret if DateUtils2.isSpecialChar flags it.
 */
package com.pelrara.activity.buyer;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class ReeditCounterTextWatcher implements TextWatcher
{
    final BuyerReeditNeedGoodsActivity activity;

    ReeditCounterTextWatcher(BuyerReeditNeedGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        int editStart = activity.contentEdit.getSelectionStart();
        int editEnd = editStart - 1;
        // The character just before the caret is tested, index 0 included.
        if (editEnd >= 0)
        {
            if (DateUtils2.isSpecialChar(editable.charAt(editEnd)))
            {
                // Editing the Editable here fires the watchers again, so the count refreshes and
                // the new preceding character is tested in turn.
                activity.contentEdit.getText().delete(editEnd, editEnd + 1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        activity.content = activity.contentEdit.getText().toString().trim();
        // The count uses the trimmed length: "ab  " shows 48, and 52 characters show -2.
        activity.wordCountText.setText(String.valueOf(50 - activity.content.length()));
    }
}
