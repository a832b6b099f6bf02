/*
 * Handles the market list reply for the authentication screen and reports to AuthenticateHandler.
 * On code "0001" it stores the list as JSON under the find_market_all_cache preference and posts
 * code 32 with the raw list. A null reply posts 2, while any other code or a request failure posts
 * 1, each after 150 ms.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.net.GetAuthenticationMarketListStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class MarketListCallback extends OkHttpClientUtils.ResultCallback {

    final SellerAuthenticateActivity activity;

    MarketListCallback(SellerAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        GetAuthenticationMarketListStateBean marketListStateBean = (GetAuthenticationMarketListStateBean) response;
        handleMarketListState(marketListStateBean);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    public void handleMarketListState(GetAuthenticationMarketListStateBean marketListStateBean) {
        if (marketListStateBean == null) {
            //服务器繁忙,请稍后再试
            activity.handler.sendEmptyMessageDelayed(2, 150);
        } else if ("0001".equals(marketListStateBean.code)) {
            //获取市场列表成功
            ConfigPrefs.putString2(AppUtils.getContext(), "find_market_all_cache", "");
            Message msg = activity.handler.obtainMessage();
            msg.what = 32;
            // The handler receives the list object itself, not the JSON string, and casts obj to
            // ArrayList, so marketList must be one.
            msg.obj = marketListStateBean.marketList;
            String list = JSON.toJSONString(marketListStateBean.marketList);
            ConfigPrefs.putString2(AppUtils.getContext(), "find_market_all_cache", list);
            activity.handler.sendMessage(msg);
        } else {
            //获取市场列表失败
            activity.handler.sendEmptyMessageDelayed(1, 150);
        }
    }
}
