/*
 * Applies results to BuyerPaymentOrderSuccessActivity. Message 8 fills the order summary and
 * records the seller id, 1, 2 and 32 show toasts, and 4 opens a chat and closes this screen.
 * Messages come from PaymentOrderDetailCallback and UserInfoCallback, and the loading dialog is
 * hidden for every one.
 */
package com.pelrara.activity.buyer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelrara.activity.ChatActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class PaymentSuccessHandler extends Handler {
    final BuyerPaymentOrderSuccessActivity activity;

    PaymentSuccessHandler(BuyerPaymentOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        switch (msg.what) {
            case 8:
                OrderInfoBean order = (OrderInfoBean) msg.obj;
                activity.productTitleView.setText(order.title);
                // The total and unit price get a yuan sign prefix, and the amount is appended to
                // an empty string to turn the number into text.
                activity.totalView.setText("合计￥" + order.sum);
                activity.amountView.setText(order.amount + "");
                activity.priceView.setText("￥" + order.price);
                activity.logisticsView.setText(order.logisticInfo);
                activity.receiveInfoView.setText(order.receiveInfo);
                activity.remarkView.setText(order.remark);
                // Kept on the activity as text built from the numeric seller id.
                activity.sellerUserId = order.userIdSeller + "";
                break;
            case 1:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 2:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 32:
                String errorMsg = (String) msg.obj;
                ToastUtils.showToast(activity, errorMsg);
                break;
            case 4:
                MessageUserInfoBean userInfo = (MessageUserInfoBean) msg.obj;
                Bundle bundle = new Bundle();
                // The bean goes in with putSerializable, so MessageUserInfoBean must be
                // Serializable; finishing afterwards removes this screen from the back stack.
                bundle.putInt("chatType", 1);
                bundle.putSerializable("message_user_info_bundle", userInfo);
                NavigationUtils.openActivityWithBundle(activity,
                        ChatActivity.class, bundle);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
