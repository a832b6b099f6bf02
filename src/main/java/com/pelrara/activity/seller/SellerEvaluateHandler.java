/*
 * Applies evaluation-list results and paging requests on the evaluation page.
 * SellerEvaluateListCallback posts 1, 2 or 8 for failures and 4 with a page of comments. 16 asks
 * for the next page and 32 restarts from page 1. The activity's pageNo is shared state: case 4
 * overwrites it, and 16 and 32 build on it.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.EvaluateListAdapter;
import com.pelrara.bean.EvaluateInfoBean;
import com.pelrara.net.GetSellerEvaluateListStateBean;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 卖家评价页的消息处理
 */
class SellerEvaluateHandler extends Handler {
    final SellerEvaluateActivity activity;

    SellerEvaluateHandler(SellerEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 1 comes from a failed request and 8 from a non-success code, and both give the same
            // network toast.
            case 1:
            case 8:
                activity.stopLoading();
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 2:
                activity.stopLoading();
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 4:
                activity.stopLoading();
                // pageNo takes the page just received, even an empty one, so 16 asks for the one
                // after it. For example, arg1 3 followed by 16 loads page 4.
                activity.pageNo = msg.arg1;
                if (1 == msg.arg1) {
                    // 刷新
                    activity.evaluateList.clear();
                    GetSellerEvaluateListStateBean  evaluateListStateBean = (GetSellerEvaluateListStateBean)msg.obj;

                    activity.evaluateList = evaluateListStateBean.commentList;
                    activity.adapter = new EvaluateListAdapter(activity.evaluateList);
                    activity.listView.setAdapter(activity.adapter);

                    activity.tabNegativeButton.setText("差评 "+evaluateListStateBean.badCounts);
                    activity.tabAllButton.setText("好评 "+evaluateListStateBean.goodCounts);
                    activity.tabPositiveButton.setText("中评 "+evaluateListStateBean.midCounts);
                } else {
                    ArrayList<EvaluateInfoBean> goodsListResult = ((GetSellerEvaluateListStateBean)msg.obj).commentList;

                    // An empty later page marks loading as finished with setLoadState state 2.
                    // Otherwise rows are appended to the existing list and the adapter is
                    // notified.
                    if (goodsListResult.isEmpty()) {
                        activity.refreshLayout.setLoadState(true, 2);
                    } else {
                        activity.evaluateList.addAll(goodsListResult);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;

            case 16:
                activity.loadPage(activity.pageNo + 1);
                break;
            case 32:
                activity.refreshing = true;
                activity.pageNo = 1;
                activity.loadPage(activity.pageNo);
                break;
        }
    }
}
