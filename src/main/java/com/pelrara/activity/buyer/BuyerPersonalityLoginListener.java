/*
 * Handles clicks on the personal-info screen's shopPropertyPopup when it serves as a login prompt.
 * Every click closes it, and button_confirm also opens LoginActivity and finishes the screen.
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class BuyerPersonalityLoginListener implements View.OnClickListener
{
    final BuyerPersonalityInfomationActivity activity;

    BuyerPersonalityLoginListener(BuyerPersonalityInfomationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.shopPropertyPopup.dismiss();
        switch (view.getId())
        {
            case R.id.button_confirm://登录
                NavigationUtils.openActivity(activity, LoginActivity.class);
                // Finishing removes this screen from the back stack, so leaving login does not
                // come back to it.
                activity.finish();
                break;
        }
    }
}
