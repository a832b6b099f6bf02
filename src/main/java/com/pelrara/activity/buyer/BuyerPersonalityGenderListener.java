/*
 * Turns a pick in the personal-info screen's sexPicker into a sex update. The picker closes on
 * every click. The first option passes "先生" to updateSex and the second passes "女士".
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;

class BuyerPersonalityGenderListener implements View.OnClickListener
{
    final BuyerPersonalityInfomationActivity activity;

    BuyerPersonalityGenderListener(BuyerPersonalityInfomationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.sexPicker.dismiss();
        switch (view.getId())
        {
            case R.id.dialog_function_1:
                activity.updateSex("先生");
                break;
            // Any other id only closes the picker and leaves the sex unchanged.
            case R.id.dialog_function_2:
                activity.updateSex("女士");
                break;
        }
    }
}
