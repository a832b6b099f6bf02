/*
 * Turns the reply to an address update request into handler messages. A failed request sends 0x01
 * and a null reply sends 0x02, both after 150 ms (0x96). Code "0001" sends 0x20 after 150 ms.
 * "0005" sends 0x04, and any other code sends 0x10 with the server's msg in obj, both after 250 ms
 * (0xfa).
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationReceiveAddressStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 查询修改收货地址操作状态回调处理
 *
 */
class BuyerUpdateTakeDeliveryAddressStateCallback extends ResultCallback<GetOperationReceiveAddressStateBean> {

    final BuyerUpdateTakeDeliveryAddressActivity activity;

    BuyerUpdateTakeDeliveryAddressStateCallback(BuyerUpdateTakeDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(0x01, 0x96);
    }

    @Override
    public void onResponse(GetOperationReceiveAddressStateBean stateBean) {
        handleState(stateBean);
    }

    public void handleState(GetOperationReceiveAddressStateBean stateBean) {
        if (null == stateBean) {
            activity.handler.sendEmptyMessageDelayed(0x02, 0x96);
            return;
        }
        if ("0001".equals(stateBean.code)) {
            // Success posts 0x20. This is the one message where this class differs from
            // BuyerUpdateTakeDeliveryAddressRetryCallback.
            activity.handler.sendEmptyMessageDelayed(0x20, 0x96);
            return;
        }
        if ("0005".equals(stateBean.code)) {
            activity.handler.sendEmptyMessageDelayed(0x04, 0xfa);
            return;
        }
        // obj carries the server's msg text for the handler to show as a toast.
        Message msg = activity.handler.obtainMessage();
        msg.what = 0x10;
        msg.obj = stateBean.msg;
        activity.handler.sendMessageDelayed(msg, 0xfa);
    }
}
