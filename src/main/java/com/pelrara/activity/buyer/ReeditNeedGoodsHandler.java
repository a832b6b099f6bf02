/*
 * Shows the re-edit screen's background results on the main side. It first closes loadingDialog if
 * it is open. Message 1 shows the network toast and 2 the busy toast. Message 4 calls
 * finishPublished, 8 calls applyStatusBarStyle, and 16 toasts the string in obj.
 */
package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

class ReeditNeedGoodsHandler extends Handler
{
    final BuyerReeditNeedGoodsActivity activity;

    ReeditNeedGoodsHandler(BuyerReeditNeedGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The dialog is closed for every message, unknown what values included, so any reply ends
        // the loading state.
        if (activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what)
        {
            case 1:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 2:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 4:
                activity.finishPublished();
                break;
            case 8:
                activity.applyStatusBarStyle();
                break;
            case 16:
                String msg2 = (String) msg.obj;
                ToastUtils.showToast(activity, msg2);
                break;
        }
    }
}
