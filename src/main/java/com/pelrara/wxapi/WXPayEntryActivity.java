/*
 * Receives WeChat SDK callbacks through this activity and acts on payment results. onCreate and
 * onNewIntent both pass the current intent to the IWXAPI, which calls back onResp. A successful
 * payment opens the wallet screen when a stored recharge flag is set. Otherwise it opens the
 * order-success screen, filled from order fields saved earlier in ConfigPrefs. The recharge flag
 * is preference state shared with whatever code sets it, and onResp resets it after use.
 */
package com.pelrara.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelrara.activity.WalletActivity;
import com.pelrara.activity.buyer.BuyerPaymentOrderSuccessActivity;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent dispatches through it, so it must already be set.
     */
    private IWXAPI api;

    /**
     * The SDK response carries none of these order details. They must already be stored under
     * these keys in ConfigPrefs before payment starts, or the success screen receives whatever
     * values the stored keys return.
     */
    private void navigateToOrderSuccess() {
        final String title = ConfigPrefs.getString2(AppUtils.getContext(), "title");
        final String remark = ConfigPrefs.getString2(AppUtils.getContext(), "remark");
        final String price = ConfigPrefs.getString2(AppUtils.getContext(), "price");
        final String sum = ConfigPrefs.getString2(AppUtils.getContext(), "sum");
        final String receiveInfo = ConfigPrefs.getString2(AppUtils.getContext(), "receiveInfo");
        final String amount = ConfigPrefs.getString2(AppUtils.getContext(), "amount");
        final String userIdFriend = ConfigPrefs.getString2(AppUtils.getContext(), "userIdFriend");

        final Bundle bundle = new Bundle();
        bundle.putBoolean("callback_by_wechat_flag", true); //传递通过微信回调的标志
        bundle.putString("title", title);
        bundle.putString("remark", remark);
        bundle.putString("price", price); //商品单位价格
        bundle.putString("sum", sum); //商品个数
        bundle.putString("receiveInfo", receiveInfo);
        bundle.putString("amount", amount); //订单总额
        bundle.putString("userIdFriend", userIdFriend);
        //提交订单成功画面
        NavigationUtils.openActivityWithBundle(this, BuyerPaymentOrderSuccessActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent in step with the newest callback instead of the one
        // that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case 5: //微信支付回调
                LotusLogger.debug("微信支付errCode=" + resp.errCode);
                // An errCode other than 0, -2 or -4 matches no branch, so the activity stays open
                // and nothing is shown.
                if (resp.errCode == -2) { //用户取消
                    finish();
                } else if (resp.errCode == 0) { //正确返回
                    boolean rechargeFlag = ConfigPrefs.getBoolean2(AppUtils.getContext(), "recharge_by_wechat");
                    LotusLogger.debug("微信回调---rechargeFlag=" + rechargeFlag);
                    if (rechargeFlag) { //充值
                        NavigationUtils.openActivity(this, WalletActivity.class);
                        // The flag is cleared only on this success path, so a later payment
                        // without a fresh flag is handled as an order purchase.
                        ConfigPrefs.putBoolean2(AppUtils.getContext(), "recharge_by_wechat", false); //reset
                    } else {
                        navigateToOrderSuccess(); //跳转到交易成功
                    }
                    // Closes this callback screen after starting the next one, so it does not stay
                    // behind the opened screen.
                    finish();
                } else if (resp.errCode == -4) { //错误返回
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
