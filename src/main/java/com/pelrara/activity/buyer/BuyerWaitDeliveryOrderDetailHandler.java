/*
 * Does the UI work for the awaiting-delivery order detail screen from messages posted to it. Every
 * message first closes the loading and confirm dialogs if they are showing. The code then picks
 * the work: toasts for a network failure (0x01), a busy server (0x02) or server text (0x20), and
 * opening evaluation (0x08). 0x04 opens a chat with a user, 0x10 calls saveScreenDensity, and 0x80
 * fills the order views from an order detail reply.
 */
package com.pelrara.activity.buyer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.pelrara.activity.ChatActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

/**
 * 操作处理
 *
 */
class BuyerWaitDeliveryOrderDetailHandler extends Handler {

    final BuyerWaitDeliveryOrderDetailActivity activity;

    BuyerWaitDeliveryOrderDetailHandler(BuyerWaitDeliveryOrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Both dialogs are closed before the switch, so every message ends any wait or
        // confirmation, whatever its code.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (activity.confirmDialog.isShowing()) {
            activity.confirmDialog.dismiss();
        }
        switch (msg.what) {
            case 0x01:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 0x02:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 0x08:
                activity.openEvaluate();
                break;
            case 0x04:
                // obj must be a MessageUserInfoBean. It goes to ChatActivity in a bundle with
                // chatType set to 1.
                MessageUserInfoBean userInfoBean = (MessageUserInfoBean)msg.obj;
                Bundle userInfoBundle = new Bundle();
                userInfoBundle.putInt("chatType", 0x01);
                userInfoBundle.putSerializable("message_user_info_bundle", userInfoBean);
                NavigationUtils.openActivityWithBundle(activity, ChatActivity.class, userInfoBundle);
                break;
            case 0x10:
                activity.saveScreenDensity();
                break;
            case 0x20:
                String resultMsg = (String) msg.obj;
                ToastUtils.showToast(activity, resultMsg);
                break;
            case 0x80:
                // obj holds the whole reply. Only its orders field is used, and it is kept on the
                // activity as orderInfo for later use.
                GetOrderDetailStateBean orderBean = (GetOrderDetailStateBean) msg.obj;
                activity.orderInfo = orderBean.orders;
                // For example, a title of "X" and an amount of 3 show "X,3件".
                activity.amountText.setText(activity.orderInfo.title + "," + activity.orderInfo.amount + "件");
                activity.statusText.setText(activity.orderInfo.receiveInfo);
                activity.timeText.setText(activity.orderInfo.remark);
                // A sum of 12.5 shows "合计12.5   元".
                activity.sumText.setText("合计" + activity.orderInfo.sum + "   元");
                String logisticInfo = activity.orderInfo.logisticInfo;
                // State 1 shows a not-yet-shipped notice in emptyText in place of the logistics
                // text.
                if (1 == activity.orderInfo.state) {
                    activity.emptyText.setText("商家尚未发货");
                } else {
                    activity.emptyText.setText(logisticInfo);
                }
                String iconLinks = activity.orderInfo.logisticPic;
                // TextUtils.isEmpty is true for both null and "", so a missing picture field hides
                // the photo list.
                if (TextUtils.isEmpty(iconLinks)) {
                    activity.photoList.setVisibility(View.GONE);
                } else {
                    activity.photoList.setVisibility(View.VISIBLE);
                    // Links are comma-separated, so "a.jpg,b.jpg" gives two entries. String.split
                    // drops trailing empty entries, so "a.jpg," gives one, but "a.jpg,,b.jpg"
                    // keeps an empty middle entry.
                    String[] linkArray = iconLinks.split(",");
                    activity.showPhotos(linkArray);
                }
                break;
        }
    }
}
