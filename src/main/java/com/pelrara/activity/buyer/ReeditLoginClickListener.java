/*
 * Handles clicks on the re-edit screen's photoDialog as a login prompt. The dialog closes on every
 * click. Only button_confirm opens LoginActivity and finishes the screen.
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class ReeditLoginClickListener implements View.OnClickListener
{
    final BuyerReeditNeedGoodsActivity activity;

    ReeditLoginClickListener(BuyerReeditNeedGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.photoDialog.dismiss();
        switch (view.getId())
        {
            case R.id.button_confirm://登录
                NavigationUtils.openActivity(activity, LoginActivity.class);
                // Finishing keeps the re-edit screen out of the back stack behind login.
                activity.finish();
                break;
        }
    }
}
