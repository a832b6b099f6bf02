/*
 * Applies the messages posted by ReportChoseReasonCallback, first hiding the loading dialog if it
 * is showing. Codes 2 and 4 show toasts, 8 calls finishReported and 16 calls applyStatusBarStyle.
 * Code 32 shows the server text carried in msg.obj, which must be a String.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

class ReportChoseReasonHandler extends Handler {

    final ReportChoseReasonActivity activity;

    ReportChoseReasonHandler(ReportChoseReasonActivity activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {

            case 2:
                //网络未连接不可用
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 4:
                //系统繁忙，请稍后再试
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 8:
                activity.finishReported();
                break;

            case 16:
                activity.applyStatusBarStyle();
                break;

            case 32:
                String ret = (String) msg.obj;
                ToastUtils.showToast(activity, ret);
                break;

            default:
                break;
        }
    }
}
