/*
 * Handles results for the goods re-edit screen on the handler's thread, closing the loading dialog
 * on each message before acting on its code.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

/**
 * <p>
 * 消息处理
 */
class SellerReeditUploadGoodsHandler extends Handler {

    final SellerReeditUploadGoodsActivity activity;

    SellerReeditUploadGoodsHandler(SellerReeditUploadGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Checked with isShowing, so a message that arrives when no dialog is visible leaves it
        // alone.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // Codes: 1 network, 2 busy, 16 server message, 8 applyStatusBarStyle, 4 finishUploaded.
        // Other values only close the dialog.
        switch (msg.what) {

            case 1:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 2:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 16:
                // The posted object must be a String, since it is cast directly.
                String exc = (String) msg.obj;
                ToastUtils.showToast(activity, exc);
                break;

            case 8:
                activity.applyStatusBarStyle();
                break;

            case 4:
                // finishUploaded runs only after the loading dialog has been closed above.
                activity.finishUploaded();
                break;

            default:
                break;
        }
    }
}
