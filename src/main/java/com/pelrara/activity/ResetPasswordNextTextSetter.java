/*
 * Receives an SMS code through SmsListener, puts it in the activity's code field and moves the
 * cursor to the end of the inserted text.
 */
package com.pelrara.activity;

import com.pelrara.cache.SmsListener;

/**
 * 重置密码页面第二个活动文本设置器。<br/>
 * 
 */
class ResetPasswordNextTextSetter implements SmsListener {

    final ResetPasswordNextActivity activity;

    ResetPasswordNextTextSetter(ResetPasswordNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSmsCode(String code) {
        activity.codeEdit.setText(code);
        activity.codeEdit.setSelection(code.length());
    }
}
