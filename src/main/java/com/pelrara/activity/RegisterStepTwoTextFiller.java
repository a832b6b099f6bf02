/*
 * Fills the step-two code field with a code delivered through SmsListener and puts the cursor at
 * its end.
 */
package com.pelrara.activity;

import com.pelrara.cache.SmsListener;

class RegisterStepTwoTextFiller implements SmsListener {

    final RegisterStepTwoActivity activity;

    RegisterStepTwoTextFiller(RegisterStepTwoActivity activity) { this.activity = activity; }

    @Override
    public void onSmsCode(String code) {
        activity.codeEdit.setText(code);
        activity.codeEdit.setSelection(code.length());
    }
}
