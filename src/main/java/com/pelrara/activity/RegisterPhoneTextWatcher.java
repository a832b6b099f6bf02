/*
 * Re-validates the step-one registration form each time the watched text changes. It copies the
 * trimmed phone, password and confirmation into the activity, then sets formValid and the next
 * button's background together.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.R;
import com.pelrara.utils.PhoneUtils;

class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterStepOneActivity activity;

    RegisterPhoneTextWatcher(RegisterStepOneActivity registerStepOneActivity) {
        activity = registerStepOneActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        activity.phone = activity.phoneEdit.getText().toString().trim();
        activity.password = activity.passwordEdit.getText().toString().trim();
        activity.confirmPassword = activity.confirmEdit.getText().toString().trim();
        // The form is valid when PhoneUtils accepts the phone and the password field holds at
        // least 6 characters before trimming. For example, a valid phone with "abc12" keeps
        // btn_gray_bg, and "abc123" switches to btn_bg.
        if ((PhoneUtils.isPhoneNumber(activity.phone)) && (activity.passwordEdit.length() >= 6)) {
            activity.formValid = true;
            activity.nextButton.setBackgroundResource(R.drawable.btn_bg);
        } else {
            activity.formValid = false;
            activity.nextButton.setBackgroundResource(R.drawable.btn_gray_bg);
        }
    }
}
