package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

/**
 * 修改收货地址处理
 *
 */
class BuyerUpdateTakeDeliveryAddressHandler extends Handler {

    final BuyerUpdateTakeDeliveryAddressActivity activity;

    BuyerUpdateTakeDeliveryAddressHandler(BuyerUpdateTakeDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 0x20 comes from the state callback on "0001" and 0x08 from the retry callback on "0001",
        // and both run finishWithResult. 0x04 is the "0005" result of either callback.
        switch (msg.what) {
            case 0x01:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 0x02:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 0x04:
                activity.saveScreenDensity();
                break;
            case 0x08:
                activity.finishWithResult();
                break;
            case 0x10:
                String resultMsg = (String) msg.obj;
                ToastUtils.showToast(activity, resultMsg);
                break;
            case 0x20:
                activity.finishWithResult();
                break;
        }
    }
}
