/*
 * Turns the result of a cancel or violation-report request into delayed messages for the
 * activity's handler, each posted after 150 ms. A network error posts 2 and a null result posts 4.
 * A "0001" code posts 8, "0005" posts 16, and any other code posts 32 with the server's msg as
 * obj. These numbers must match ReportChoseReasonHandler's switch.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class ReportChoseReasonCallback extends OkHttpClientUtils.ResultCallback {

    final ReportChoseReasonActivity activity;

    ReportChoseReasonCallback(ReportChoseReasonActivity activity) { this.activity = activity; }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(2, 150L);
    }

    @Override
    public void onResponse(Object response) {
        handleReportResult((GetOperationStateBean) response);
    }

    /**
     * 处理申请取消、违规举报请求结果
     *
     * @param ret 请求结果实体类
     */
    public void handleReportResult(GetOperationStateBean ret) {
        if (ret == null) {
            activity.handler.sendEmptyMessageDelayed(4, 150L);
        } else {
            if ("0001".equals(ret.code)) {
                activity.handler.sendEmptyMessageDelayed(8, 150L);
            } else if ("0005".equals(ret.code)) {
                activity.handler.sendEmptyMessageDelayed(16, 150L);
            } else {
                Message message = activity.handler.obtainMessage();
                message.what = 32;
                message.obj = ret.msg;
                activity.handler.sendMessageDelayed(message, 150L);
            }
        }
    }
}
