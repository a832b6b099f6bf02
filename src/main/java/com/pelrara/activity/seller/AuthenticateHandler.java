/*
 * Runs on the main thread and turns integer message codes from the authentication callbacks into
 * UI work. That work is toasts for network, busy and server-text errors, a saveScreenDensity call,
 * the post-submit finish, market name loading and the shop property label. Every message first
 * closes a visible loading dialog, so a callback ends the spinner just by posting here.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

class AuthenticateHandler extends Handler {

    final SellerAuthenticateActivity activity;

    AuthenticateHandler(SellerAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 1:
                //网络不可用
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 2:
                //系统繁忙,请稍后再试
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 4:
                //提示服务器返回的信息
                String msgText = (String) msg.obj;
                ToastUtils.showToast(activity, msgText);
                break;
            case 8:
                activity.saveScreenDensity();
                break;
            case 16:
                activity.finishSubmitted();
                break;
            case 32:
                //请求市场列表成功
                ArrayList list = (ArrayList) msg.obj;
                // obj is the raw market list that MarketListCallback posts, and marketManager
                // builds the names from it. MarketClickListener later asks the same manager for
                // the id of a chosen name.
                activity.marketNames = activity.marketManager.loadMarketNames(list);
                break;
            case 64:
                //更新店铺品牌数据信息
                String type = (String) msg.obj;
                // "1" and "2" are the values BrandTypeClickListener requests; any other value
                // leaves the label unchanged.
                if ("1".equals(type)) {
                    //单一品牌专卖
                    activity.shopPropertyText.setText("单一品牌专卖");
                } else if ("2".equals(type)) {
                    //多品牌组合
                    activity.shopPropertyText.setText("多品牌组合");
                }
                break;
            default:
                break;
        }
    }
}
