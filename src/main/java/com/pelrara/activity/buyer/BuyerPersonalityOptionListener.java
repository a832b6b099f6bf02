/*
 * Applies a choice from the personal-info screen's shopPropertyMenu action sheet. The menu closes
 * on any click, then each of its three buttons passes its own value to updateShopProperty.
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;

class BuyerPersonalityOptionListener implements View.OnClickListener {

    final BuyerPersonalityInfomationActivity activity;

    BuyerPersonalityOptionListener(BuyerPersonalityInfomationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.shopPropertyMenu.dismiss();
        switch (view.getId())
        {
            // Buttons 1, 2 and 3 send "3", "4" and "5". Any other id only closes the menu.
            case R.id.dialog_action_sheet_btn_1:
                activity.updateShopProperty("3");
                break;
            case R.id.dialog_action_sheet_btn_2:
                activity.updateShopProperty("4");
                break;
            case R.id.dialog_action_sheet_btn_3:
                activity.updateShopProperty("5");
                break;
        }
    }
}
