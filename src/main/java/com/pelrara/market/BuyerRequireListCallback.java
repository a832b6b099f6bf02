/*
 * Maps the requirement-list response for BuyerRequireFragment to a handler message. No result
 * gives 8, code "0001" gives 16 with the list, code "0005" gives 32, and any other code gives 256
 * with the server's message. A request error gives 128. Each successful response also stores its
 * list as JSON in preferences.
 */
package com.pelrara.market;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.net.GetBuyerRequireListStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class BuyerRequireListCallback extends OkHttpClientUtils.ResultCallback {
    final BuyerRequireFragment fragment;

    BuyerRequireListCallback(BuyerRequireFragment buyerRequireFragment) {
        super();
        fragment = buyerRequireFragment;
    }

    public void handleResult(GetBuyerRequireListStateBean result) {
        // 为null时
        if (result == null) {
            fragment.handler.sendEmptyMessageDelayed(8, 150L);
        } else if ("0001".equals(result.code)) {
            // 清空缓存
            ConfigPrefs.putString2(AppUtils.getContext(), "find_buyer_release_cache", "");
            // 加载网络请求数据
            Message msg = fragment.handler.obtainMessage();
            msg.what = 16;
            msg.obj = result.requireList2.content;
            // 缓存
            String string = JSON.toJSONString(result.requireList2.content);
            LotusLogger.debug("获取成功json=" + string);
            ConfigPrefs.putString2(AppUtils.getContext(), "find_buyer_release_cache", string);
            fragment.handler.sendMessageDelayed(msg, 20L);
        } else if ("0005".equals(result.code)) {
            // userId为空 游客模式
            fragment.handler.sendEmptyMessageDelayed(32, 150L);
        } else {
            // 显示服务器返回的消息
            Message msg = fragment.handler.obtainMessage();
            msg.what = 256;
            msg.obj = result.msg;
            fragment.handler.sendMessageDelayed(msg, 150L);
        }

    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        // 加载缓存
        fragment.handler.sendEmptyMessageDelayed(128, 150L);
    }

    @Override
    public void onResponse(Object obj) {
        // handleResult turns a null response into message 8, which also steps pageNo back after a
        // failed load-more.
        handleResult((GetBuyerRequireListStateBean) obj);
    }
}
