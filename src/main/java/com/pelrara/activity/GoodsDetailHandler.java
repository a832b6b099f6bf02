/*
 * Runs on the detail activity the results that GoodsDetailCallback, GoodsOperationCallback and
 * GoodsMessageUserCallback post as message codes. Codes 1 and 2 show error toasts, 4 shows the
 * delete-confirm popup, 8 shows the server's text, 16 finishes the screen, 32 binds goods data and
 * 64 opens the chat screen.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.ShopGoodsInfoBean;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class GoodsDetailHandler extends Handler {
    final GoodsDetailActivity activity;

    GoodsDetailHandler(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Every message closes the loading popup first, even one with an unknown code.
        if (this.activity.loadingPopup.isShowing()) {
            this.activity.loadingPopup.dismiss();
        }
        switch (message.what) {
            case 1:
                ToastUtils.showToast(this.activity, "网络连接不可用,请稍后再试");
                break;
            case 2:
                ToastUtils.showToast(this.activity, "系统繁忙,请稍后再试");
                break;
            case 4:
                // Posted by GoodsOperationCallback for code "0005"; that popup's confirm button
                // opens the login screen.
                this.activity.showDeleteConfirm();
                break;
            case 8:
                // obj is the server's msg from GoodsOperationCallback's fallback branch.
                ToastUtils.showToast(this.activity, (String) message.obj);
                break;
            case 16:
                // obj is the state string sent to updateUpDownState. "-1" finishes the screen
                // after a delete; any other state finishes it without the delete flag.
                if ("-1".equals((String) message.obj)) {
                    this.activity.finishAfterDelete();
                } else {
                    this.activity.finishWithoutDelete();
                }
                break;
            case 32:
                // goods must be set before bindGoodsData runs.
                this.activity.goods = (ShopGoodsInfoBean) message.obj;
                LotusLogger.debug("获取商品信息成功goodsInfoBean=" + this.activity.goods);
                this.activity.bindGoodsData();
                break;
            case 64:
                // From GoodsMessageUserCallback; the user bean travels in the bundle as a
                // Serializable under "message_user_info_bundle", with chatType set to 1.
                MessageUserInfoBean messageUserInfoBean = (MessageUserInfoBean) message.obj;
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 1);
                bundle.putSerializable("message_user_info_bundle", messageUserInfoBean);
                NavigationUtils.openActivityWithBundle(this.activity, ChatActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
