/*
 * Routes the market notice list request back to MarketNoticeActivity through uiHandler. A null
 * bean posts 2 and an error posts 1, both after 150 ms.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetMarketNoticeListStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class MarketNoticeCallback extends OkHttpClientUtils.ResultCallback {
    final MarketNoticeActivity activity;

    MarketNoticeCallback(MarketNoticeActivity marketNoticeActivity) {
        activity = marketNoticeActivity;
    }

    public void handleNoticeList(GetMarketNoticeListStateBean bean) {
        if (bean == null) {
            activity.uiHandler.sendEmptyMessageDelayed(2, 150L);
            return;
        }
        // Code "0001" sends message 4 at once with the market list as obj. Any other code posts 8
        // after 150 ms and does not pass the server message along.
        if ("0001".equals(bean.code)) {
            Message message = activity.uiHandler.obtainMessage();
            message.what = 4;
            message.obj = bean.market;
            activity.uiHandler.sendMessage(message);
            return;
        }
        activity.uiHandler.sendEmptyMessageDelayed(8, 150L);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.uiHandler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(Object obj) {
        handleNoticeList((GetMarketNoticeListStateBean) obj);
    }
}
