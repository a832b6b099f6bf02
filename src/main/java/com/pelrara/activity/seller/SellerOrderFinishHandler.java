/*
 * Runs the finished order screen's UI updates on the handler's thread, fed by
 * SellerOrderFinishDetailCallback and SellerOrderFinishUserInfoCallback. Each message first closes
 * the loading popup. It then shows an error toast or the login popup, fills in the order detail,
 * or opens the chat screen with the fetched user.
 */
package com.pelrara.activity.seller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelrara.activity.ChatActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

/**
 * <p>
 * 消息处理
 */
class SellerOrderFinishHandler extends Handler {

    final SellerOrderFinishActivity activity;

    SellerOrderFinishHandler(SellerOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Done before the switch, so even unknown codes end the loading state.
        if (activity.loadingPopup.isShowing()) {
            activity.loadingPopup.dismiss();
        }

        switch (msg.what) {

            case 1:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 2:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 16:
                String exc = (String) msg.obj;
                ToastUtils.showToast(activity, exc);
                break;

            case 8:
                activity.showSingleButtonPopup();
                break;

            case 32:
                activity.order = (OrderInfoBean) msg.obj;
                // The goods line joins title and amount; for example, title "Tea" and amount 3
                // give "Tea,3件".
                activity.goodsText.setText(activity.order.title + "," + activity.order.amount + "件");
                activity.receiveInfoText.setText(activity.order.receiveInfo);
                activity.remarkText.setText(activity.order.remark);
                String score = DateUtils2.formatRate(activity.order.rate);
                // TextUtils.isEmpty treats both null and an empty result from formatRate as no
                // rating, so the not-yet-rated placeholder appears instead.
                if (TextUtils.isEmpty(score))activity.appraiseText.setText("买家未评价");
                else activity.appraiseText.setText(score);
                activity.contentText.setText(activity.order.content);
                break;

            case 4:
                MessageUserInfoBean user = (MessageUserInfoBean) msg.obj;
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 1);
                // putSerializable only accepts a Serializable, so MessageUserInfoBean must
                // implement it for the user to travel as an extra.
                bundle.putSerializable("message_user_info_bundle", user);
                NavigationUtils.openActivityWithBundle(activity, ChatActivity.class, bundle);
                break;

            default:
                break;
        }
    }
}
