/*
 * Turns the withdraw check response into delayed handler messages for the income withdraw screen,
 * so every outcome is handled on the handler's thread 150 ms later. The codes are 2 for a null
 * body, 32 with the withdraw data on "0001", 8 for "0005", 16 with the server message otherwise,
 * and 1 for a network error.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetWithdrawStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * <p>
 * 检查回调
 */
class SellerIncomeWithdrawStateCallback extends OkHttpClientUtils.ResultCallback<GetWithdrawStateBean> {

    final SellerIncomeWithdrawActivity activity;

    SellerIncomeWithdrawStateCallback(SellerIncomeWithdrawActivity activity) {
        this.activity = activity;
    }

    /**
     * 提现检查结果
     */
    public void handleWithdrawState(GetWithdrawStateBean resp) {

        if (resp == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150);
            return;
        }

        if ("0001".equals(resp.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 32;
            // The handler receives resp.withdraw as msg.obj and must cast it back to that same
            // type.
            msg.obj = resp.withdraw;
            activity.handler.sendMessageDelayed(msg, 150);
        }else if ("0005".equals(resp.code)) {
            activity.handler.sendEmptyMessageDelayed(8, 150);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 16;
            msg.obj = resp.msg;
            activity.handler.sendMessageDelayed(msg, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150);
    }

    @Override
    public void onResponse(GetWithdrawStateBean response) {
        handleWithdrawState(response);
    }
}
