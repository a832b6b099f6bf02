/*
 * Dispatches messages for the already-paid order detail screen. Every message first dismisses the
 * activity's loading dialog, then message.what picks the action. Code 128 fills the order text
 * views from a GetOrderDetailStateBean, 16 calls the activity's applyStatusBarStyle, 1, 2 and 32
 * show toasts, and 4 opens a chat with the buyer carried in message.obj.
 */
package com.pelrara.activity.seller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelrara.activity.ChatActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class SellerAlreadyPayementOrderDetailHandler extends Handler {
    final SellerAlreadyPayementOrderDetailActivity activity;

    SellerAlreadyPayementOrderDetailHandler(
            SellerAlreadyPayementOrderDetailActivity sellerAlreadyPayementOrderDetailActivity) {
        super();
        activity = sellerAlreadyPayementOrderDetailActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // The dismissal runs before the switch, so any message closes an open loading dialog,
        // including codes the switch does not handle.
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();

        switch (message.what) {
            case 128: {
                GetOrderDetailStateBean bean = (GetOrderDetailStateBean) message.obj;

                // The order is kept on the activity, not only displayed; a null orders field would
                // throw on the next line.
                activity.orderInfo = bean.orders;
                // Example: title "Tea" and amount 3 give "Tea,3件".
                activity.sellerNameText.setText((new StringBuilder(String
                        .valueOf(activity.orderInfo.title))).append(",")
                        .append(activity.orderInfo.amount).append("件").toString());
                activity.orderPriceText.setText(activity.orderInfo.receiveInfo);
                activity.orderTimeText.setText(activity.orderInfo.remark);
                // Example: sum 12.5 gives "合计12.5   元", with three spaces before the unit.
                activity.orderStatusText.setText((new StringBuilder("合计"))
                        .append(activity.orderInfo.sum).append("   ").append("元")
                        .toString());
                break;
            }

            case 16:
                activity.applyStatusBarStyle();
                break;

            case 1:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 32: {
                // For code 32 the message object itself is the text to show, so the sender must
                // put a String there.
                String text = (String) message.obj;
                ToastUtils.showToast(activity, text);
                break;
            }

            case 2:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 4: {
                // Builds the chat bundle with chatType 1 and the buyer under
                // message_user_info_bundle, the same keys used elsewhere in this package to open
                // ChatActivity.
                MessageUserInfoBean buyer = (MessageUserInfoBean) message.obj;
                Bundle extra = new Bundle();
                extra.putInt("chatType", 1);
                extra.putSerializable("message_user_info_bundle",
                        buyer);
                NavigationUtils.openActivityWithBundle(activity,
                        ChatActivity.class, extra);
                break;
            }
        }
    }
}
