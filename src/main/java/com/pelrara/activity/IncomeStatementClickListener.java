/*
 * Handles the options popup buttons on IncomeStatementActivity. Any click closes the popup, and
 * only button_confirm goes on to open LoginActivity and finish this screen.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * 资金流水记录单击事件
 *
 */
class IncomeStatementClickListener implements View.OnClickListener {

    final IncomeStatementActivity activity;

    IncomeStatementClickListener(IncomeStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.optionsPopup.dismiss();
        switch (view.getId()) {
            case R.id.button_confirm:
                NavigationUtils.openActivity(activity, LoginActivity.class);
                // Finishing removes the statement screen from the back stack.
                activity.finish();
                break;
        }
    }
}
