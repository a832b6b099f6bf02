/*
 * Maps the market-list response for MarketListFragment to handler messages. No result gives
 * ERROR_SERVER, code "0001" gives LOAD_DATA_SUCCESS with the market list, and any other code gives
 * ERROR_CONNECTION. When the request itself fails, it sends LOAD_DATA_SUCCESS_FROM_CACHE.
 */
package com.pelrara.market;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.net.GetAuthenticationMarketListStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class MarketListCallback extends OkHttpClientUtils.ResultCallback {
    final MarketListFragment fragment;

    MarketListCallback(MarketListFragment marketListFragment) {
        super();
        fragment = marketListFragment;
    }

    public void handleResult(GetAuthenticationMarketListStateBean result) {
        if (result == null) {
            fragment.handler.sendEmptyMessageDelayed(MarketListFragment.ERROR_SERVER, 150L);
        } else if ("0001".equals(result.code)) {
            // 清空缓存
            ConfigPrefs.putString2(AppUtils.getContext(), "find_market_all_cache", "");
            // 加载网络请求数据
            Message msg = fragment.handler.obtainMessage();
            msg.what = MarketListFragment.LOAD_DATA_SUCCESS;
            msg.obj = result.marketList;
            // 缓存
            String string = JSON.toJSONString(result.marketList);
            // The cache key cleared above is rewritten with this response's list before the
            // message is sent, so the cache is already updated when the fragment handles the data.
            ConfigPrefs.putString2(AppUtils.getContext(), "find_market_all_cache", string);
            // Success is sent without delay, while every other outcome waits 150 ms.
            fragment.handler.sendMessage(msg);
        } else {
            fragment.handler.sendEmptyMessageDelayed(MarketListFragment.ERROR_CONNECTION, 150L);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        fragment.handler.sendEmptyMessageDelayed(MarketListFragment.LOAD_DATA_SUCCESS_FROM_CACHE, 150L);
    }

    @Override
    public void onResponse(Object obj) {
        handleResult((GetAuthenticationMarketListStateBean) obj);
    }
}
