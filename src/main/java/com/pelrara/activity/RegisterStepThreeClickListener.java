/*
 * Handles the buttons of the role-choice dialog in registration step three. Any click closes the
 * dialog, and only the confirm button moves on to step four.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

class RegisterStepThreeClickListener implements View.OnClickListener {

    final RegisterStepThreeActivity activity;

    RegisterStepThreeClickListener(RegisterStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the switch, so a cancel button or any other id just
        // closes it.
        activity.roleDialog.dismiss();
        switch (v.getId()) {

            case R.id.button_confirm:
                //跳转到注册第四步
                Bundle bundle = new Bundle();
                // Passes every value gathered so far, plus the chosen role under the key userType,
                // so step four receives them all in one bundle.
                bundle.putString("phone", activity.phone);
                bundle.putString("password", activity.password);
                bundle.putString("userType", activity.role);
                bundle.putString("validateCode", activity.validateCode);
                NavigationUtils.openActivityWithBundle(activity, RegisterStepFourActivity.class,
                        bundle);
                break;

            default:
                break;
        }
    }
}
