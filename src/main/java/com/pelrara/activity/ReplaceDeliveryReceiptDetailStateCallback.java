/*
 * Loads the receipt detail for its screen and passes the result to the activity's handler. A
 * "0001" code sends deliverInstead at once as message 4, which fills the views and builds the
 * image viewer. Any other code or a network error posts 1, and a null result posts 2, both after
 * 150 ms.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetReplaceDeliveryApplyDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class ReplaceDeliveryReceiptDetailStateCallback extends OkHttpClientUtils.ResultCallback {

    final ReplaceDeliveryReceiptDetailActivity activity;

    ReplaceDeliveryReceiptDetailStateCallback(ReplaceDeliveryReceiptDetailActivity activity) {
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
        handleReceiptDetailResult((GetReplaceDeliveryApplyDetailStateBean) response);
    }

    /**
     * 处理收货凭证详情查看结果
     *
     * @param ret 收货凭证详情结果实体类
     */
    public void handleReceiptDetailResult(GetReplaceDeliveryApplyDetailStateBean ret) {
        if (ret == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150L);
        } else {
            if ("0001".equals(ret.code)) {
                Message message = activity.handler.obtainMessage();
                message.what = 4;
                message.obj = ret.deliverInstead;
                // obj must be a non-null ReplaceDeliveryGoodsInfoBean, because the handler casts
                // it and reads its fields straight away.
                activity.handler.sendMessage(message);
            } else {
                activity.handler.sendEmptyMessageDelayed(1,
                        150L);
            }
        }
    }
}
