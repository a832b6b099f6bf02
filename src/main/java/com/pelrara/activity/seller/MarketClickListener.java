/*
 * Handles the market picker popup: any tap closes it. Confirm copies the selected name into the
 * market label and looks up its id through the same marketManager that built the names from the
 * market list response.
 */
package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.LotusLogger;

/**
 * @Description 市场列表事件监听器
 */
class MarketClickListener implements View.OnClickListener {

    final SellerAuthenticateActivity activity;

    MarketClickListener(SellerAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.marketPopup.dismiss();
        switch (v.getId()) {
            case R.id.picker_confirm:
                String marketName = activity.marketPopup.getSelectedValue();
                activity.marketNameText.setText(marketName);
                activity.marketId = activity.marketManager.getMarketId(marketName);
                LotusLogger.debug("marketId=" + activity.marketId);
                break;
            default:
                break;
        }
    }
}
