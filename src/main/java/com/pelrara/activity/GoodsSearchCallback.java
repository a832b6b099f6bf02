/*
 * Maps the goods search response onto GoodsSearchActivity's handler. Results go out at once under
 * code 4, while each failure is posted 150 ms later under its own code.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetGoodsSearchStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class GoodsSearchCallback extends ResultCallback {

    final GoodsSearchActivity activity;

    GoodsSearchCallback(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    public void handleSearchState(GetGoodsSearchStateBean response) {
        // A null bean posts 16, which the handler shows as the busy-system toast.
        if (response == null) {
            activity.handler.sendEmptyMessageDelayed(16, 150);
            return;
        }
        if ("0001".equals(response.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = response.itemList2.content;
            activity.handler.sendMessage(msg);
        } else {
            // Any code other than "0001" posts 8, which is shown as the network toast.
            activity.handler.sendEmptyMessageDelayed(8, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        // Request errors post 2, which the handler treats the same as 8.
        activity.handler.sendEmptyMessageDelayed(2, 150);
    }

    @Override
    public void onResponse(Object response) {
        GetGoodsSearchStateBean stateBean = (GetGoodsSearchStateBean) response;
        handleSearchState(stateBean);
    }
}
