/*
 * Handles the results of the delivery-instead submission. It closes the loading dialog, then shows
 * a network or busy toast for 0x01 and 0x02. For 0x04 it finishes the screen with the application
 * id.
 */
package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

/**
 * 发送代发货申请处理
 *
 */
class BuyerReplaceDeliveryApplyHandler extends Handler {
    final BuyerReplaceSendDeliveryApplyActivity activity;

    BuyerReplaceDeliveryApplyHandler(BuyerReplaceSendDeliveryApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is closed for every message, unknown codes included, so no result leaves it
        // open.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 0x01:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 0x02:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 0x04:
                // arg1 carries the new application's id, set by the state callback on code "0001".
                int applyId = msg.arg1;
                activity.finishWithResult(applyId);
                break;
        }
    }
}
