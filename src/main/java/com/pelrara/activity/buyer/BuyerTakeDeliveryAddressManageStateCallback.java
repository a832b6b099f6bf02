/*
 * Maps the reply of the receiving-address query to messages for the address management handler. A
 * failed request sends 0x01 and a null reply sends 0x04. Code "0001" sends the address list in obj
 * as 0x08, "0005" sends 0x10, and any other code sends the server's msg as 0x20. All of these
 * except the list message are delayed 250 ms (0xfa).
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetReceivingAddressStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 检测收货地址操作状态回调处理
 *
 */
class BuyerTakeDeliveryAddressManageStateCallback extends ResultCallback<GetReceivingAddressStateBean> {

    final BuyerTakeDeliveryAddressManageActivity activity;

    BuyerTakeDeliveryAddressManageStateCallback(BuyerTakeDeliveryAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(0x01, 0xfa);
    }

    @Override
    public void onResponse(GetReceivingAddressStateBean stateBean) {
        handleState(stateBean);
    }

    public void handleState(GetReceivingAddressStateBean stateBean) {
        if (null == stateBean) {
            activity.handler.sendEmptyMessageDelayed(0x04, 0xfa);
        } else if ("0001".equals(stateBean.code)) {
            // This is the only case sent with no delay.
            Message msg = activity.handler.obtainMessage();
            msg.what = 0x08;
            // receivingInfoList goes in obj, which the handler casts to ArrayList.
            msg.obj = stateBean.receivingInfoList;
            activity.handler.sendMessage(msg);
        } else if ("0005".equals(stateBean.code)) {
            activity.handler.sendEmptyMessageDelayed(0x10, 0xfa);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 0x20;
            msg.obj = stateBean.msg;
            activity.handler.sendMessageDelayed(msg, 0xfa);
        }
    }
}
