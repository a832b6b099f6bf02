/*
 * Paging controller for BuyerMyAllReleaseGoodsActivity's list of released goods. Message 32
 * restarts at page 1, 64 moves to the next page before loading it, and 4 shows or appends the
 * loaded items. Messages 1 and 2 report failures and undo the page step.
 */
package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.BuyerReleaseGoodsAdapter;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

class ReleaseGoodsHandler extends Handler {
    final BuyerMyAllReleaseGoodsActivity activity;

    ReleaseGoodsHandler(BuyerMyAllReleaseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 32:
                activity.pageNo = 1;
                activity.refreshing = true;
                activity.loadReleaseGoods(activity.pageNo);
                break;
            case 64:
                // Unlike the order list, pageNo is advanced before the request, so the failure
                // cases must roll it back.
                activity.pageNo++;
                activity.loadReleaseGoods(activity.pageNo);
                break;
            case 4:
                activity.stopRefreshing();
                // Page 1 swaps in the server's list with a new adapter; later pages append, and an
                // empty one only updates the refresh layout's load state.
                if (1 == activity.pageNo) {
                    activity.goodsList.clear();
                    activity.goodsList = (ArrayList) msg.obj;
                    activity.adapter = new BuyerReleaseGoodsAdapter(activity.goodsList);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    ArrayList tmpList = (ArrayList) msg.obj;
                    if (tmpList.isEmpty()) {
                        activity.refreshLayout.setLoadState(true, 2);
                    } else {
                        activity.goodsList.addAll(tmpList);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                activity.stopRefreshing();
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                // Rollback example: at pageNo 3 a load-more makes it 4, the request fails, and it
                // returns to 3, so the next load-more asks for 4 again. Page 1 is never lowered.
                if (activity.pageNo > 1) {
                    activity.pageNo--;
                }
                break;
            case 1:
                activity.stopRefreshing();
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                if (activity.pageNo > 1) {
                    activity.pageNo--;
                }
                break;
            default:
                break;
        }
    }
}
