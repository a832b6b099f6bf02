/*
 * Shows market notice outcomes on MarketNoticeActivity: codes 1 and 8 give the network toast, 2
 * gives the busy toast, and 4 fills the notice list.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.MarketNoticeAdapter;
import com.pelrara.utils.ToastUtils;

import java.util.List;

/**
 * 市场公告主线程Handler
 *
 */
class MarketNoticeHandler extends Handler {

    final MarketNoticeActivity activity;

    MarketNoticeHandler(MarketNoticeActivity activity) {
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
                List noticeList = (List) msg.obj;
                // A new adapter is made from the received list each time, replacing any earlier
                // one.
                MarketNoticeAdapter adapter = new MarketNoticeAdapter(noticeList);
                activity.noticeList.setAdapter(adapter);
                // The list view is added to emptyLayout after its adapter is set.
                activity.emptyLayout.addView(activity.noticeList);
                break;
        }
    }

}
