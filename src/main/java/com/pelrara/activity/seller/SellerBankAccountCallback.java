/*
 * Turns the bank-account lookup result into numbered messages for SellerIncomeWithdrawHandler,
 * which does all the UI work. onResponse passes the parsed bean to handleResult. onError goes
 * straight to message 1, the network toast.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetBankAccoutInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * 银行账户信息请求的回调
 */
class SellerBankAccountCallback extends OkHttpClientUtils.ResultCallback<GetBankAccoutInfoStateBean> {
    final SellerIncomeWithdrawActivity activity;

    SellerBankAccountCallback(SellerIncomeWithdrawActivity activity) {
        this.activity = activity;
    }

    /**
     * A 0001 code posts 4 with the whole bean so the handler can fill in balance and card. 0005
     * posts 8, which opens the password popup. Any other code posts 16 with the server's text for
     * a toast, and a null bean posts 2, the busy toast.
     */
    public void handleResult(GetBankAccoutInfoStateBean result) {
        if (result == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150L);
            return;
        }

        if ("0001".equals(result.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = result;
            activity.handler.sendMessage(msg);

        } else if ("0005".equals(result.code)) {
            activity.handler.sendEmptyMessageDelayed(8, 150L);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 16;
            msg.obj = result.msg;
            activity.handler.sendMessageDelayed(msg, 150L);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // 网络请求失败
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(GetBankAccoutInfoStateBean response) {
        handleResult(response);
    }


}
