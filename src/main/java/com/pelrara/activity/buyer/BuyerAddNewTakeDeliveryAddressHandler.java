/*
 * Runs on the handler's thread for the add-address screen: each message first closes the
 * activity's savingPopup if it is showing, then the what code picks the outcome, a toast for codes
 * 1, 2 and 8, finishWithResult for 4 or finishSaved for 16.
 */
package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

class BuyerAddNewTakeDeliveryAddressHandler extends Handler {

    final BuyerAddNewTakeDeliveryAddressActivity activity;

    /**
     * 构造器
     */
    BuyerAddNewTakeDeliveryAddressHandler(final BuyerAddNewTakeDeliveryAddressActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissing before the switch means even unmatched codes close the popup.
        if(activity.savingPopup.isShowing())
            activity.savingPopup.dismiss();
        switch (msg.what) {
            case 1: {   //连接服务器失败
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            }
            case 2: {
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            }
            case 4:{
                activity.finishWithResult();
                break;
            }
            case 8:{
                // msg.obj must be a String here or the cast throws.
                String userInfo = (String) msg.obj;
                ToastUtils.showToast(activity, userInfo);
                break;
            }
            case 16:{
                activity.finishSaved();
                break;
            }

            default:
                break;
        }
    }
}
