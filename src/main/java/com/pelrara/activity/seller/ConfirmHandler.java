/*
 * Applies results posted by the delivery confirmation callbacks on the main thread, first closing
 * any visible loading dialog. Its codes differ from AuthenticateHandler: 1 finishes with a result
 * and 2 calls applyStatusBarStyle. 4 toasts the String in obj, 8 shows the busy message and 16 the
 * network message, so senders must use this mapping.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

class ConfirmHandler extends Handler {

    final SellerConfirmSendDeliveryActivity activity;

    ConfirmHandler(SellerConfirmSendDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 1:
                activity.finishWithResult();
                break;
            case 2:
                activity.applyStatusBarStyle();
                break;
            case 4:
                //提示服务器返回的信息
                String msgText = (String) msg.obj;
                ToastUtils.showToast(activity, msgText);
                break;
            case 8:
                //系统繁忙,请稍后再试
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 16:
                //网络不可用
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            default:
                break;
        }
    }
}
