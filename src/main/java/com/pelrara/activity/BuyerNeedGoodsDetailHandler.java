/*
 * Turns numbered messages into effects on the buyer goods-detail screen, on the handler's thread.
 * Each message first hides the activity's loading popup, then msg.what picks a toast, stores the
 * goods detail, calls finishDeleted or showDeletePopup, or opens a chat. Senders must put the
 * matching type in msg.obj for codes 64, 16 and 32, because each case casts it directly.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelrara.bean.BuyerReleaseGoodsInfoBean;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class BuyerNeedGoodsDetailHandler extends Handler {

    final BuyerNeedGoodsDetailActivity activity;

    BuyerNeedGoodsDetailHandler(BuyerNeedGoodsDetailActivity activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the switch for every code, unknown ones included, so no sender needs a
        // separate step to stop the loading indicator.
        if (activity.loadingPopup.isShowing()) {
            activity.loadingPopup.dismiss();
        }
        switch (msg.what) {

            case 1:
                //弹出网络未连接不可用
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 2:
                //弹出系统繁忙，请稍后再试
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 64:
                activity.goodsDetail = (BuyerReleaseGoodsInfoBean) msg.obj;
                // The detail is always stored, but showGoodsDetail is called right away only when
                // indirectComing is true.
                if (activity.indirectComing) {
                    activity.showGoodsDetail();
                }
                break;

            case 4:
                activity.finishDeleted();
                break;

            case 8:
                activity.showDeletePopup();
                break;

            case 16:
                String ret = (String) msg.obj;
                ToastUtils.showToast(activity, ret);
                break;

            case 32:
                MessageUserInfoBean infoBean = (MessageUserInfoBean) msg.obj;
                Bundle b = new Bundle();
                // The chat screen is opened with chatType 1 and the user info bean under the
                // bundle key it reads.
                b.putInt("chatType", 1);
                b.putSerializable("message_user_info_bundle", infoBean);
                NavigationUtils.openActivityWithBundle(activity, ChatActivity.class, b);
                break;

            default:
                break;
        }
    }
}
