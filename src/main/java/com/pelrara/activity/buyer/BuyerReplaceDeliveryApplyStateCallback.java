/*
 * Turns the reply to a delivery-instead application into handler messages. A failed request, or
 * any code other than "0001", sends 0x01 after 100 ms (0x64), and a null reply sends 0x02. Code
 * "0001" sends 0x04 at once with the application id in arg1, the field
 * BuyerReplaceDeliveryApplyHandler reads for 0x04.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetReplaceDeliveryApplyStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 代发货操作状态回调处理
 *
 */
class BuyerReplaceDeliveryApplyStateCallback extends ResultCallback<GetReplaceDeliveryApplyStateBean> {

    final BuyerReplaceSendDeliveryApplyActivity activity;

    BuyerReplaceDeliveryApplyStateCallback(BuyerReplaceSendDeliveryApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GetReplaceDeliveryApplyStateBean stateBean) {
        handleState(stateBean);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(0x01, 0x64);
    }

    public void handleState(GetReplaceDeliveryApplyStateBean stateBean) {
        if (null == stateBean) {
            activity.handler.sendEmptyMessageDelayed(0x02, 0x64);
            return;
        }
        if ("0001".equals(stateBean.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 0x04;
            // Only the int id is sent. deliverInstead2 must be non-null when the code is "0001",
            // or this line throws NullPointerException.
            msg.arg1 = stateBean.deliverInstead2.id;
            activity.handler.sendMessage(msg);
        } else {
            // Every non-success code shows the same network toast, not the server's text.
            activity.handler.sendEmptyMessageDelayed(0x01, 0x64);
        }
    }
}
