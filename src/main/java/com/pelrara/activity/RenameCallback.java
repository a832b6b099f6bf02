/*
 * Turns the rename request's outcome into delayed messages for the activity's handler, which does
 * the UI work. Every path posts after 150 ms: 1 for a network error, 8 for a null result, 2 for
 * "0001", 16 for "0005", and 4 carrying the server's msg text for any other code.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class RenameCallback extends OkHttpClientUtils.ResultCallback {

    final RenameActivity activity;

    RenameCallback(RenameActivity activity) { this.activity = activity; }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(Object response) {
        handleRenameResult((GetOperationStateBean) response);

    }

    /**
     * 处理请求结果
     *
     * @param ret 请求结果
     */
    public void handleRenameResult(GetOperationStateBean ret) {
        if (ret == null) {
            activity.handler.sendEmptyMessageDelayed(8, 150L);
        } else {
            LotusLogger.debug("重新命名---code=" + ret.code);
            if ("0001".equals(ret.code)) { //修改成功
                activity.handler.sendEmptyMessageDelayed(2, 150L);
            } else if ("0005".equals(ret.code)) {
                activity.handler.sendEmptyMessageDelayed(16, 150L);
            } else {
                // obtainMessage takes a pooled Message already targeted at this handler, so only
                // what and obj need setting.
                Message message = activity.handler.obtainMessage();
                message.what = 4;
                message.obj = ret.msg;
                activity.handler.sendMessageDelayed(message, 150L);
            }
        }
    }
}
