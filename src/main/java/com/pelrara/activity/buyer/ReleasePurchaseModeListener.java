/*
 * Records the purchase mode picked in the release screen's sourcePopup. Any click closes the
 * popup. The two buttons set buyTypeText from the self_purchase or group_purchase string, and set
 * way to "1" or "2".
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.AppUtils;

class ReleasePurchaseModeListener implements View.OnClickListener
{
    final BuyerReleaseNeedGoodsActivity activity;

    ReleasePurchaseModeListener(BuyerReleaseNeedGoodsActivity activity)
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
                // The labels come from string resources, so they follow the app's locale. Other
                // ids change neither the label nor way.
                activity.buyTypeText.setText(AppUtils.getResources().getString(R.string.self_purchase));
                activity.way = "1";
                break;

            case R.id.dialog_btn_2://拼团
                activity.buyTypeText.setText(AppUtils.getResources().getString(R.string.group_purchase));
                activity.way = "2";
                break;
        }
    }

}
