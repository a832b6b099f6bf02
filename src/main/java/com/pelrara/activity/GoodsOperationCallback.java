/*
 * Reports the result of changing a goods item's state, for example "-1" from the delete confirm.
 * "0001" posts 16 carrying the requested state, so the handler finishes the screen with or without
 * the delete flag. "0005" posts 4 to show the delete-confirm popup, any other code posts 8 with
 * the server's msg, and null or a transport error posts 2 or 1.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class GoodsOperationCallback extends ResultCallback {
    final GoodsDetailActivity activity;
    private final String state;

    GoodsOperationCallback(GoodsDetailActivity goodsDetailActivity, String str) {
        this.activity = goodsDetailActivity;
        this.state = str;
    }

    public void handleOperationResponse(GetOperationStateBean getOperationStateBean) {
        if (getOperationStateBean == null) {
            this.activity.handler.sendEmptyMessageDelayed(2, 150);
        } else if ("0001".equals(getOperationStateBean.code)) {
            Message obtainMessage = this.activity.handler.obtainMessage();
            obtainMessage.what = 16;
            // The state is echoed back from the constructor; the reply itself carries no state, so
            // the handler acts on what was requested.
            obtainMessage.obj = this.state;
            this.activity.handler.sendMessageDelayed(obtainMessage, 150);
        } else if ("0005".equals(getOperationStateBean.code)) {
            // GoodsDetailDialogClickListener handles the popup shown for 4, and its confirm button
            // opens the login screen.
            this.activity.handler.sendEmptyMessageDelayed(4, 150);
        } else {
            Message obtainMessage2 = this.activity.handler.obtainMessage();
            obtainMessage2.what = 8;
            obtainMessage2.obj = getOperationStateBean.msg;
            this.activity.handler.sendMessageDelayed(obtainMessage2, 150);
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        exception.printStackTrace();
        this.activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    @Override
    public void onResponse(Object obj) {
        handleOperationResponse((GetOperationStateBean) obj);
    }
}
