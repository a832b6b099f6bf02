/*
 * Applies income statement outcomes to IncomeStatementActivity. It appends each page to incomes,
 * rolls pageNo back when a request fails, hands code 8 to saveScreenDensity, and loads the next
 * page on 64 through requestIncomeDetail.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.IncomeStatementAdapter;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 资金流水记录主线程Handler
 *
 */
class IncomeStatementHandler extends Handler {

    final IncomeStatementActivity activity;

    IncomeStatementHandler(IncomeStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 16:
                // Page 1 is never lowered. A failed page 4 leaves pageNo at 3, so the next 64 asks
                // for page 4 again.
                if (activity.pageNo > 1) {
                    activity.pageNo--;
                }
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 2:
                if (activity.pageNo > 1) {
                    activity.pageNo--;
                }
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 4:
                ArrayList dataList = (ArrayList) msg.obj;
                if (activity.pageNo == 1) {
                    // The first page is appended to incomes and given a fresh adapter bound to the
                    // list view.
                    activity.incomes.addAll(dataList);
                    activity.adapter = new IncomeStatementAdapter(activity.listView, activity.incomes);
                    activity.listView.setAdapter(activity.adapter);
                } else {

                    if (dataList.isEmpty()) {
                        // An empty later page sets the list's load state and skips loadComplete,
                        // and pageNo stays on that empty page.
                        activity.listView.setLoadState( 0x1244);
                    } else {
                        activity.listView.loadComplete();
                        activity.incomes.addAll(dataList);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 8:
                activity.saveScreenDensity();
                break;
            case 64:
                activity.pageNo++;
                activity.requestIncomeDetail(activity.pageNo);
                break;
        }
    }

}
