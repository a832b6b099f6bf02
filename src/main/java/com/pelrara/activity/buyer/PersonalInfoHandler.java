/*
 * Drives BuyerPersonalityInfomationActivity's profile screen from posted messages. Each message
 * first closes both the loading and upload dialogs, then one case runs. Message 128 caches and
 * shows a fresh UserInfoBean, 64 records an uploaded head picture and reloads the profile, and 2,
 * 16 and 32 put sex, business type and shop type into their views. Messages 1, 8 and 4 show error
 * toasts, and 256 restyles the status bar.
 */
package com.pelrara.activity.buyer;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.ToastUtils;

class PersonalInfoHandler extends Handler {
    final BuyerPersonalityInfomationActivity activity;

    PersonalInfoHandler(BuyerPersonalityInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The checks are for null rather than isShowing, so a dialog not yet created is skipped
        // and one already closed is dismissed again.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.uploadDialog != null) {
            activity.uploadDialog.dismiss();
        }
        switch (msg.what) {
            case 128:
                activity.userInfo = (UserInfoBean) msg.obj;
                LotusLogger.debug("userInfo=" + activity.userInfo);
                // The profile is cached as JSON under its user id before the views are refreshed.
                activity.userInfoManager.saveUserInfo(
                        activity.userInfo.userId + "",
                        JSON.toJSONString(activity.userInfo));
                activity.showUserInfo(activity.userInfo);
                break;
            case 1:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;
            case 8:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 4:
                String errorMsg = (String) msg.obj;
                ToastUtils.showToast(activity, errorMsg);
                break;
            case 64:
                activity.headPic = (String) msg.obj;
                // The picture path from the upload is stored first, and firstLoad is set before
                // loadUserInfo is called.
                activity.firstLoad = true;
                activity.loadUserInfo(activity.userId + "", activity.token);
                ToastUtils.showToast(activity, "头像已上传");
                //设置变更标识为true,更新界面
                ConfigPrefs.putBoolean2(AppUtils.getContext(),
                        "userinfo_change_flag", true);
                break;
            case 256:
                activity.applyStatusBarStyle();
                break;
            case 2:
                String sexStr = (String) msg.obj;
                // "1" shows the male form of address; any other value, null included, shows the
                // female one.
                if ("1".equals(sexStr)) {
                    activity.sexView.setText("先生");
                } else {
                    activity.sexView.setText("女士");
                }
                break;
            case 16:
                String businessTypeStr = (String) msg.obj;
                activity.businessTypeView.setText(businessTypeStr);
                break;
            case 32:
                String shopPropertyStr = (String) msg.obj;
                // Only "3", "4" and "5" are mapped; any other value leaves the view's previous
                // text in place.
                if ("3".equals(shopPropertyStr)) {
                    activity.shopPropertyView.setText("淘宝商 /微商");
                } else if ("4".equals(shopPropertyStr)) {
                    activity.shopPropertyView.setText("实体商家");
                } else if ("5".equals(shopPropertyStr)) {
                    activity.shopPropertyView.setText("其他");
                }
                break;
            default:
                break;
        }
    }
}
