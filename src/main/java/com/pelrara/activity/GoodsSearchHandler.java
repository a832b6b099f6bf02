/*
 * Applies search outcomes to GoodsSearchActivity. It pages results into goodsList and the list
 * view, rolls pageNo back when a page fails, and starts either a refresh search (32) or a
 * next-page search (64). pageNo is kept on the activity and handed to searchItems.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelrara.adapter.ShopGoodsListAdapter;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 商品搜索主线程Handler
 *
 */
class GoodsSearchHandler extends Handler {

    final GoodsSearchActivity activity;

    GoodsSearchHandler(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, including 32 and 64, which start a new request.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 2:
            case 8:
                activity.stopRefreshing();
                // Undoes the page step so the failed page is asked for again: a failure on page 3
                // leaves pageNo at 2, and the next 64 goes back to 3. Page 1 is never lowered.
                if (activity.pageNo > 1) {
                    activity.pageNo--;
                }
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 16:
                activity.stopRefreshing();
                if (activity.pageNo > 1) {
                    activity.pageNo--;
                }
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 4:
                activity.stopRefreshing();
                ArrayList datas = (ArrayList) msg.obj;
                if (1 == activity.pageNo) {
                    // An empty first page only shows a toast; the list keeps whatever it showed
                    // before.
                    if (datas.isEmpty()) {
                        ToastUtils.showCenteredToast(activity, "查无此货");
                    } else {
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.refreshLayout.setVisibility(View.VISIBLE);
                        activity.goodsList.clear();
                        activity.goodsList.addAll(datas);
                        activity.adapter = new ShopGoodsListAdapter(activity.goodsList);
                        activity.listView.setAdapter(activity.adapter);
                    }
                } else {
                    if (datas.isEmpty()) {
                        // An empty later page tells the refresh layout there is nothing more to
                        // load, and pageNo stays on that empty page.
                        activity.refreshLayout.setLoadState(true, 2);
                    } else {
                        activity.goodsList.addAll(datas);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;

            case 32:
                activity.refreshing = true;
                activity.pageNo = 1;
                activity.searchItems(activity.keyword, activity.pageNo);
                break;
            case 64:
                activity.pageNo++;
                activity.searchItems(activity.keyword, activity.pageNo);
                break;


        }
    }

}
