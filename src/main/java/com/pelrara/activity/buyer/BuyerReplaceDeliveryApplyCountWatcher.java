/*
 * Watches receiveInfoInput. On each change it stores the trimmed text in receiveInfo and shows the
 * characters left out of 100 in limitText. After each change it deletes a special character just
 * typed before the cursor.
 */
package com.pelrara.activity.buyer;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

/**
 * 代发货申请输入框剩余字数显示
 *
 */
class BuyerReplaceDeliveryApplyCountWatcher implements TextWatcher {

    final BuyerReplaceSendDeliveryApplyActivity activity;

    BuyerReplaceDeliveryApplyCountWatcher(BuyerReplaceSendDeliveryApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.receiveInfo = activity.receiveInfoInput.getText().toString().trim();
        // For example, "  abc " trims to "abc" and shows 97. Text longer than 100 characters makes
        // the shown value negative.
        activity.limitText.setText(String.valueOf(100 - activity.receiveInfo.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Selection start minus one is the character just typed. At position 0 this is -1 and
        // nothing is checked.
        int cursorPosition = activity.receiveInfoInput.getSelectionStart() - 1;
        if (cursorPosition >= 0 && DateUtils2.isSpecialChar(s.charAt(cursorPosition))) {
            activity.receiveInfoInput.getText().delete(cursorPosition, cursorPosition + 1);
        }
    }
}
