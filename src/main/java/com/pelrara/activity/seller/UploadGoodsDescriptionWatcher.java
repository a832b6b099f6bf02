/*
 * Filters the goods description as it is typed and keeps a remaining-character count in priceView.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

// 描述过滤监听
class UploadGoodsDescriptionWatcher implements TextWatcher
{
	final SellerUploadGoodsActivity	activity;

	UploadGoodsDescriptionWatcher(SellerUploadGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// descText is refreshed on every change, so the activity always holds the trimmed current
		// text.
		activity.descText = activity.descInput.getText().toString().trim();
		// The count is 500 minus the trimmed length; for example, 12 characters show "488".
		activity.priceView.setText(500 - activity.descText.length() + "");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Index of the character just before the cursor. At the start of the field it is -1, and
		// nothing is checked.
		int editStart = activity.descInput.getSelectionStart() - 1;
		if (editStart >= 0)
		{
			char tempChar = s.charAt(editStart);
			if (DateUtils2.isSpecialChar(tempChar))
			{
				// Editing in afterTextChanged re-enters this watcher, which then checks the
				// character now before the cursor.
				activity.descInput.getText().delete(editStart, editStart + 1);
			}
		}
	}
}
