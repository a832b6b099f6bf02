/*
 * Turns the reply to a publish request into messages for the activity's handler, which does the UI
 * work. A failed request sends 0x01 and a null reply sends 0x02. Code "0001" sends 0x04 at once,
 * "0005" sends 0x08, and any other code sends 0x10 with the server's msg text in obj.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 发布信息操作状态回调处理
 *
 */
class BuyerReleaseNeedGoodsStateCallback extends ResultCallback<GetOperationStateBean> {

    final BuyerReleaseNeedGoodsActivity activity;

    BuyerReleaseNeedGoodsStateCallback(BuyerReleaseNeedGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        // 0x96 is a 150 ms delay, used by every message here except the immediate 0x04.
        activity.handler.sendEmptyMessageDelayed(0x01, 0x96);
    }

    @Override
    public void onResponse(GetOperationStateBean stateBean) {
        handleState(stateBean);
    }

    public void handleState(GetOperationStateBean stateBean) {
        if (null == stateBean) {
            activity.handler.sendEmptyMessageDelayed(0x02, 0x96);
            return;
        }
        if ("0001".equals(stateBean.code)) {
            activity.handler.sendEmptyMessage(0x04);
            return;
        }
        if ("0005".equals(stateBean.code)) {
            activity.handler.sendEmptyMessageDelayed(0x08, 0x96);
            return;
        }
        // obtainMessage takes a pooled Message already targeted at this handler.
        Message msg = activity.handler.obtainMessage();
        msg.what = 0x10;
        msg.obj = stateBean.msg;
        activity.handler.sendMessageDelayed(msg, 0x96);
    }
}
