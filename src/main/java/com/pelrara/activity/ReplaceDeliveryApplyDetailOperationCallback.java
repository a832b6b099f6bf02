/*
 * Maps an operation request's outcome onto delayed handler messages for the application detail
 * screen, each posted after 150 ms with no object. A network error or any code other than "0001"
 * posts 1, a null result posts 2, and "0001" posts 8, which makes the handler call
 * finishWithReturnFlag.
 */
package com.pelrara.activity;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class ReplaceDeliveryApplyDetailOperationCallback extends OkHttpClientUtils.ResultCallback {

    final ReplaceDeliveryApplyDetailActivity activity;

    ReplaceDeliveryApplyDetailOperationCallback(ReplaceDeliveryApplyDetailActivity activity) {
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
        handleOperationResult((GetOperationStateBean) response);
    }

    /**
     * 处理操作结果
     *
     * @param ret 操作结果实体类
     */
    public void handleOperationResult(GetOperationStateBean ret) {
        if (ret == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150L);
        } else {
            if ("0001".equals(ret.code)) {
                activity.handler.sendEmptyMessageDelayed(8,
                        150L);
            } else {
                activity.handler.sendEmptyMessageDelayed(1, 150L);
            }
        }
    }
}
