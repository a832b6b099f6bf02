/*
 * Maps the income statement response onto IncomeStatementActivity's handler. Data goes out at once
 * under code 4, and every other outcome is posted 150 ms later.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetIncomeStatementStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 请求资金流水记录回调类
 *
 */
class IncomeStatementCallback extends ResultCallback {

    final IncomeStatementActivity activity;

	IncomeStatementCallback(IncomeStatementActivity activity) {
		this.activity = activity;
	}

    public void handleStatementState(GetIncomeStatementStateBean response) {
        // A null bean posts 2, which the handler shows as the busy toast and also rolls the page
        // back.
        if (response == null) {
            activity.handler.sendEmptyMessageDelayed(2, 150);
            return;
        }
        if ("0001".equals(response.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = response.journalAccountList;
            activity.handler.sendMessage(msg);
        } else if("0005".equals(response.code)){
            // Code "0005" posts 8, which makes the handler call saveScreenDensity. Any other code
            // posts 16, the network toast.
            activity.handler.sendEmptyMessageDelayed(8, 150);
        }else{
            activity.handler.sendEmptyMessageDelayed(16, 150);
        }
    }

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
        // Request errors post 1, which is handled like 16.
        activity.handler.sendEmptyMessageDelayed(1, 150);
	}

	@Override
	public void onResponse(Object response) {
        handleStatementState((GetIncomeStatementStateBean) response);
	}
}
