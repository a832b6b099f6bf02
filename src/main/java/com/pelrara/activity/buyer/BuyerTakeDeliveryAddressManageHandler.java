/*
 * Receives the address management screen's messages. It shows toasts for a network failure (0x01),
 * a busy server (0x04) and server text in obj (0x20). 0x08 brings a new address list in obj, and
 * 0x10 calls applyStatusBarStyle.
 */
package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.DeliveryAddressListAdapter;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 收货地址管理处理类
 *
 */
class BuyerTakeDeliveryAddressManageHandler extends Handler {

    final BuyerTakeDeliveryAddressManageActivity activity;

    BuyerTakeDeliveryAddressManageHandler(BuyerTakeDeliveryAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x01:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 0x04:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 0x08:
                // The current list is cleared before the field is pointed at the list from the
                // message.
                activity.addresses.clear();
                // obj must be an ArrayList, or the raw cast throws ClassCastException.
                activity.addresses = (ArrayList) msg.obj;
                // A new adapter is built on the new list and set on addressList, rather than the
                // old adapter being notified.
                activity.addressAdapter = new DeliveryAddressListAdapter(activity.addresses);
                activity.addressList.setAdapter(activity.addressAdapter);
                break;
            case 0x10:
                activity.applyStatusBarStyle();
                break;
            case 0x20:
                String resultMsg = (String) msg.obj;
                ToastUtils.showToast(activity, resultMsg);
                break;
        }
    }
}
