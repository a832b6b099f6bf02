/*
 * Loads the application detail for its screen. A "0001" result sends its deliverInstead object to
 * the handler as message 4, which fills the views. A network error or any other code posts 1, and
 * a null result posts 2, each after 150 ms.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetReplaceDeliveryApplyDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class ReplaceDeliveryApplyDetailStateCallback extends OkHttpClientUtils.ResultCallback {

    final ReplaceDeliveryApplyDetailActivity activity;

    ReplaceDeliveryApplyDetailStateCallback(ReplaceDeliveryApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1,
                150L);
    }

    @Override
    public void onResponse(Object response) {
        handleApplyDetailResult((GetReplaceDeliveryApplyDetailStateBean) response);
    }

    /**
     * 处理申请详情查看结果
     *
     * @param ret 申请详情结果实体类
     */
    public void handleApplyDetailResult(GetReplaceDeliveryApplyDetailStateBean ret) {
        if (ret == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150L);
        } else {
            if ("0001".equals(ret.code)) {
                Message message = activity.handler.obtainMessage();
                message.what = 4;
                message.obj = ret.deliverInstead;
                // Unlike the other paths, this message is sent at once, not delayed. The handler
                // casts obj to ReplaceDeliveryGoodsInfoBean and reads it, so deliverInstead must
                // be of that type and non-null.
                activity.handler.sendMessage(message);
            } else {
                activity.handler.sendEmptyMessageDelayed(1,
                        150L);
            }
        }
    }
}
