/*
 * Turns the reply to a removal request for one contact into messages on ContactsActivity's
 * handler. A null reply posts 2, "0001" posts 32 carrying the row position given to the
 * constructor, "0005" posts 8, any other code posts 64 with the server's msg, and a transport
 * error posts 1. Every outcome runs later on the handler, which removes the row or shows a popup
 * or toast.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class BlacklistRemoveCallback extends ResultCallback {
    final ContactsActivity activity;
    private final int position;

    BlacklistRemoveCallback(ContactsActivity contactsActivity, int i) {
        this.activity = contactsActivity;
        this.position = i;
    }

    public void handleOperationResponse(GetOperationStateBean getOperationStateBean) {
        if (getOperationStateBean == null) {
            this.activity.handler.sendEmptyMessageDelayed(2, 150);
        } else if ("0001".equals(getOperationStateBean.code)) {
            Message obtainMessage = this.activity.handler.obtainMessage();
            obtainMessage.what = 32;
            // The position is boxed because handler code 32 casts obj back to Integer and removes
            // that index from contacts, so the index must still match the list when the message
            // arrives 100 ms later.
            obtainMessage.obj = Integer.valueOf(this.position);
            this.activity.handler.sendMessageDelayed(obtainMessage, 100);
        } else if ("0005".equals(getOperationStateBean.code)) {
            this.activity.handler.sendEmptyMessageDelayed(8, 150);
        } else {
            Message obtainMessage2 = this.activity.handler.obtainMessage();
            obtainMessage2.what = 64;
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
        // Any other response type would fail this cast with a ClassCastException.
        handleOperationResponse((GetOperationStateBean) obj);
    }
}
