/*
 * Records the purchase mode picked in the re-edit screen's sourcePopup. The popup closes on any
 * click. Each of the two buttons sets both the label in buyTypeText and the code in way.
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;

class ReeditPurchaseModeListener implements View.OnClickListener
{
    final BuyerReeditNeedGoodsActivity activity;

    ReeditPurchaseModeListener(BuyerReeditNeedGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.sourcePopup.dismiss();
        switch (view.getId())
        {
            case R.id.dialog_btn_1://自购
                activity.buyTypeText.setText("自己采购");
                // Button 1 sets way to "1" and button 2 to "2". Other ids leave both the label and
                // the code unchanged.
                activity.way = "1";
                break;

            case R.id.dialog_btn_2://拼团
                activity.buyTypeText.setText("找人团购");
                activity.way = "2";
                break;
        }
    }
}
