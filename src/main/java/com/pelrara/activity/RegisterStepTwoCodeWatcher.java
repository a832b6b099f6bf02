/*
 * Re-checks the verification code on every edit in step two. It stores the trimmed text in the
 * activity, then sets codeValid and the next button's background to match.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.R;

class RegisterStepTwoCodeWatcher implements TextWatcher {

    final RegisterStepTwoActivity activity;

    RegisterStepTwoCodeWatcher(RegisterStepTwoActivity activity) { this.activity = activity; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.code = activity.codeEdit.getText().toString().trim();
        // Only the length is checked: "1234" is valid, while "123" or "12345" is not. Trimming
        // happens first, so " 1234 " also counts as four characters.
        if (activity.code.length() == 4) {
            activity.codeValid = true;
            activity.nextButton.setBackgroundResource(R.drawable.btn_all_corner_middle_coffe_select);
        } else {
            activity.codeValid = false;
            activity.nextButton.setBackgroundResource(R.drawable.btn_all_corner_disable);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
