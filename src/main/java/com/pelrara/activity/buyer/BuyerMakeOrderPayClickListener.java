/*
 * Handles the payment-method popup on BuyerMakeOrderSuccessActivity, routing WeChat, Alipay and
 * balance choices to activity methods with the order id as a string and orderInfo.sum. shareMenu
 * is dismissed after the switch for every click, including unmatched ids.
 */
package com.pelrara.activity.buyer;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 按钮监听器类
 */
class BuyerMakeOrderPayClickListener implements OnClickListener {

    final BuyerMakeOrderSuccessActivity activity;

    //构造方法
    BuyerMakeOrderPayClickListener(BuyerMakeOrderSuccessActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dialog_btn_3: {      //微信支付
                // The API object is made per click only to check that WeChat is installed before
                // saveWechatPayInfo.
                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                if (api.isWXAppInstalled()) {
                    activity.saveWechatPayInfo(activity.ordersId + "", activity.orderInfo.sum);
                } else {
                    ToastUtils.showToast(activity, "未安装微信");
                }
                break;
            }

            case R.id.dialog_four_btn_2: {      //支付宝支付
                activity.payWithAlipay(activity.ordersId + "", activity.orderInfo.sum);
                break;
            }

            case R.id.dialog_four_btn_1: {      //余额支付
                // Balance payment starts by loading the balance rather than paying directly.
                activity.loadBalance();
                break;
            }

            default:
                break;
        }
        activity.shareMenu.dismiss();
    }
}
