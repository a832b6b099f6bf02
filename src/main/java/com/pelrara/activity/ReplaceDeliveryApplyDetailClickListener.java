/*
 * Handles the refund popup on the application detail screen. Any click closes it, and only the
 * confirm button calls refuse with the current deliverInsteadId.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;

class ReplaceDeliveryApplyDetailClickListener implements View.OnClickListener {

    final ReplaceDeliveryApplyDetailActivity activity;

    ReplaceDeliveryApplyDetailClickListener(ReplaceDeliveryApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refundPopup.dismiss();
        switch (v.getId()) {

            case R.id.dialog_confirm:
                //拒绝
                activity.refuse(activity.deliverInsteadId);
                break;

            default:
                break;
        }
    }
}
