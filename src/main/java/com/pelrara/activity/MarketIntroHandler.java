/*
 * Shows market introduction outcomes on MarketIntroActivity: codes 1 and 8 give the network toast,
 * 2 gives the busy toast, and 4 hands the MarketInfoBean to bindMarket.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.bean.MarketInfoBean;
import com.pelrara.utils.ToastUtils;

/**
 * 市场介绍主线程Handler
 *
 */
class MarketIntroHandler extends Handler {

    final MarketIntroActivity activity;

    MarketIntroHandler(MarketIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 8:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 2:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 4:
                MarketInfoBean marketIntro = (MarketInfoBean) msg.obj;
                // Binding is left to the activity; this handler only casts the payload.
                activity.bindMarket(marketIntro);
                break;
        }
    }

}
