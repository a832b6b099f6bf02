package com.pelrara.activity.buyer;

import android.view.Gravity;
import android.view.View;

import com.pelrara.R;

/**
 * 点击提交按钮事件处理
 *
 */
class BuyerReplaceDeliveryApplySubmitClickListener implements View.OnClickListener {

    final BuyerReplaceSendDeliveryApplyActivity activity;

    BuyerReplaceDeliveryApplySubmitClickListener(BuyerReplaceSendDeliveryApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup closes for either button. Only button_confirm shows the loading dialog, centred,
        // with backButton as its anchor view.
        activity.confirmPopup.dismiss();
        switch (v.getId()) {
            case R.id.button_confirm:
                activity.loadingDialog.showAtLocation(activity.backButton, Gravity.CENTER, 0, 0);
                activity.uploadPhotos();
                break;
        }
    }
}
