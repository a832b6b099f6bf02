/*
 * Turns the result of a blacklist request for one entry into delayed messages on the activity's
 * handler. onResponse casts the body and passes it to handleBlacklistState, and onError posts 4.
 * Every outcome is sent 150 ms later, and the activity's handler decides what the UI does.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetBlacklistStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class BlacklistUnblockCallback extends OkHttpClientUtils.ResultCallback {
    final BlacklistActivity activity;
    private final int blacklistId;

    BlacklistUnblockCallback(BlacklistActivity blacklistActivity, int blacklistId) {
        activity = blacklistActivity;
        this.blacklistId = blacklistId;
    }

    /**
     * A null bean posts 2. Code "0001" posts 8 carrying the blacklistId given at construction. Any
     * other code posts 32 carrying the server's msg.
     */
    public void handleBlacklistState(GetBlacklistStateBean bean) {
        if (bean == null) {
            activity.handler.sendEmptyMessageDelayed(2, 3 * 50);
        } else if ("0001".equals(bean.code)) {
            Message message = activity.handler.obtainMessage();
            message.what = 8;
            message.obj = blacklistId;
            activity.handler.sendMessageDelayed(message, 3 * 50);
        } else {
            Message message = activity.handler.obtainMessage();
            message.what = 32;
            message.obj = bean.msg;
            activity.handler.sendMessageDelayed(message, 3 * 50);
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        exception.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(4, 3 * 50);
    }

    @Override
    public void onResponse(Object object) {
        handleBlacklistState((GetBlacklistStateBean) object);
    }
}
