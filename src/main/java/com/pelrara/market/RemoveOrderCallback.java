/*
 * Turns the reply to an order removal into delayed messages on the fragment's handler, each sent
 * 150 ms later. A null reply posts code 4, "0001" posts code 256 with the stored index, "0005"
 * posts code 16 and any other code posts code 2 with the server message. A request error posts
 * code 1.
 */
package com.pelrara.market;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class RemoveOrderCallback extends OkHttpClientUtils.ResultCallback<GetOperationStateBean> {
    final OrderListFragment fragment;
    /**
     * The orders index given to deleteOrder, returned as arg1 so that the handler removes that
     * row.
     */
    private final int position;

    RemoveOrderCallback(OrderListFragment orderListFragment, int position) {
        fragment = orderListFragment;
        this.position = position;
    }

    public void handleResponse(GetOperationStateBean stateBean) {
        if (stateBean == null) {
            fragment.handler.sendEmptyMessageDelayed(4, 150);
        } else if ("0001".equals(stateBean.code)) {
            Message msg = fragment.handler.obtainMessage();
            msg.what = 256;
            msg.arg1 = position;
            fragment.handler.sendMessageDelayed(msg, 150);
        } else if ("0005".equals(stateBean.code)) {
            fragment.handler.sendEmptyMessageDelayed(16, 150);
        } else {
            Message msg = fragment.handler.obtainMessage();
            msg.what = 2;
            msg.obj = stateBean.msg;
            fragment.handler.sendMessageDelayed(msg, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        fragment.handler.sendEmptyMessageDelayed(1, 150);
    }

    @Override
    public void onResponse(GetOperationStateBean response) {
        handleResponse(response);
    }
}
