/*
 * Removes a special character from the title as soon as it is typed before the cursor. The
 * deletion re-enters this watcher, which then checks the new preceding character.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

// 标题过滤监听
class UploadGoodsTitleFilterWatcher implements TextWatcher
{
	final SellerUploadGoodsActivity	activity;

	UploadGoodsTitleFilterWatcher(SellerUploadGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// -1 when the cursor is at the start, and then nothing is checked.
		int editStart = activity.titleInput.getSelectionStart() - 1;
		if (editStart >= 0)
		{
			char tempChar = s.charAt(editStart);
			if (DateUtils2.isSpecialChar(tempChar))
			{
				activity.titleInput.getText().delete(editStart, editStart + 1);
			}
		}
	}
}
