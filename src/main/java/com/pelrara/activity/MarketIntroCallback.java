/*
 * Maps the market introduction response onto MarketIntroActivity's handler. The market data goes
 * out at once under code 4, and failures are posted 150 ms later.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetMarketIntroStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class MarketIntroCallback extends ResultCallback {

    final MarketIntroActivity activity;

    MarketIntroCallback(MarketIntroActivity activity) {
        this.activity = activity;
    }

    public void handleMarketIntroState(GetMarketIntroStateBean response) {
        if (response == null) {
            // A null bean posts 2, which the handler shows as the busy toast.
            activity.handler.sendEmptyMessageDelayed(2, 150);
            return;
        }
        if ("0001".equals(response.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = response.market;
            activity.handler.sendMessage(msg);
        } else {
            // Any code other than "0001" posts 8 and a request error posts 1; the handler shows
            // both as the network toast.
            activity.handler.sendEmptyMessageDelayed(8, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    @Override
    public void onResponse(Object response) {
        GetMarketIntroStateBean stateBean = (GetMarketIntroStateBean) response;
        handleMarketIntroState(stateBean);
    }
}
