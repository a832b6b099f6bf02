/*
 * Applies the outcomes posted by OrderDetailCallback to BuyerOrderFinishActivity. Message 4 stores
 * the order on the activity and fills the seller, rating and content views. Messages 1 and 2 show
 * fixed network and system-busy toasts, and 16 toasts the server's own text.
 */
package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelrara.bean.OrderInfoBean;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ToastUtils;

class OrderFinishHandler extends Handler {
    final BuyerOrderFinishActivity activity;

    OrderFinishHandler(BuyerOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // The order is stored first because the following lines read it back through
                // activity.order.
                activity.order = (OrderInfoBean) msg.obj;
                //初始化表单信息
                activity.sellerNameText.setText(activity.order.sellerName);
                String rateStr = DateUtils2.formatRate(activity.order.rate);
                // When formatRate yields null or an empty string there is no rating to show, so
                // the not-yet-rated placeholder is used instead.
                if (TextUtils.isEmpty(rateStr)) {
                    activity.rateText.setText("未评价");
                } else {
                    activity.rateText.setText(rateStr);
                }
                activity.contentText.setText(activity.order.content);
                break;
            case 2:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 1:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 16:
                String errorMsg = (String) msg.obj;
                ToastUtils.showToast(activity, errorMsg);
                break;
            case 8:
                // Code 0005 from OrderDetailCallback lands here and only calls applyStatusBarStyle.
                activity.applyStatusBarStyle();
                break;
            default:
                break;
        }
    }
}
