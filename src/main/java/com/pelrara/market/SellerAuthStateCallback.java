/*
 * Handles the seller verification-state reply for MineFragment and reports it through MineHandler
 * messages 1, 2 and 4.
 */
package com.pelrara.market;

import android.os.Message;

import com.pelrara.net.GetSellerAuthenticateStateBean;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class SellerAuthStateCallback extends OkHttpClientUtils.ResultCallback {
    final MineFragment fragment;

    SellerAuthStateCallback(MineFragment mineFragment) {
        super();
        fragment = mineFragment;
    }

    public void handleResult(GetSellerAuthenticateStateBean result) {
        // 为null时
        if (result == null) {
            // No result is reported as a busy server with message 2. A code other than "0001" and
            // a failed request both give message 1.
            fragment.handler.sendEmptyMessageDelayed(2, 150L);
        } else {
            // On "0001", authState is set before message 4 is posted, so the verification click in
            // MineFragment uses the new state even before the label changes.
            if ("0001".equals(result.code)) {
                // 更新认证状态
                fragment.authState = result.state;
                LotusLogger.debug("sellerAuthState=" + fragment.authState);
                Message msg = fragment.handler.obtainMessage();
                msg.what = 4;
                msg.obj = fragment.authState;
                fragment.handler.sendMessage(msg);
            } else {
                fragment.handler.sendEmptyMessageDelayed(1, 150L);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        fragment.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(Object obj) {
        handleResult((GetSellerAuthenticateStateBean) obj);
    }
}
