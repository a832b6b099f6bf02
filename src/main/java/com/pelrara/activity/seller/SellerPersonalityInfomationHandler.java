/*
 * Applies results from the seller profile screen's upload and profile callbacks on the handler's
 * thread. Each message first dismisses the loading and upload popups when they are set. It then
 * shows a toast, calls applyStatusBarStyle, or applies the fetched profile or the uploaded avatar.
 * What 64 calls loadUserInfo, and SellerPersonalityInfomationUserCallback posts a fetched profile
 * as what 128.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.R;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.ToastUtils;

/**
 * <p>
 * 消息处理
 */
class SellerPersonalityInfomationHandler extends Handler {

    final SellerPersonalityInfomationActivity activity;

    SellerPersonalityInfomationHandler(SellerPersonalityInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // The null checks let either popup be unset when a message arrives.
        if (activity.loadingPopup != null) {
            activity.loadingPopup.dismiss();
        }
        if (activity.uploadPopup != null) {
            activity.uploadPopup.dismiss();
        }

        switch (msg.what) {

            case 256:
                activity.applyStatusBarStyle();
                break;

            case 8:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 1:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            //业务错误
            case 4:
                // Carries the server's own message text from the callbacks' fallback branch.
                String exception = (String) msg.obj;
                ToastUtils.showToast(activity, exception);
                break;

            //个人资料获取成功
            case 128:

                activity.userInfo = (UserInfoBean) msg.obj;

                LotusLogger.debug("userInfo=" + activity.userInfo);

                // The profile is cached as JSON, keyed by the string form of its userId; for
                // example, userId 42 is stored under "42".
                String cacheValue = JSON.toJSONString(activity.userInfo);
                activity.userInfoStore.saveUserInfo("" + activity.userInfo.userId, cacheValue);

                //展示用户的基本资料信息
                activity.showUserInfo(activity.userInfo);

                // picSellerList must not be null here; an empty list marks the business setting as
                // unset and colors it red.
                if (activity.userInfo.picSellerList.isEmpty()) {
                    activity.businessText.setText("未设置");
                    activity.businessText.setTextColor(AppUtils.getColor(R.color.app_red));
                } else {
                    activity.businessText.setText("已设置");
                }
                break;

            //异步上传用户头像成功
            case 64:
                // refreshHeadPic is set before loadUserInfo runs, and userinfo_change_flag is then
                // stored as true in prefs.
                activity.headPic = (String) msg.obj;
                //头像已上传
                activity.refreshHeadPic = true;
                //重新加载个人资料
                activity.loadUserInfo(activity.userId + "", activity.token);
                ToastUtils.showToast(activity, "头像已上传");
                //个人信息发生变化
                ConfigPrefs.putBoolean2(AppUtils.getContext(), "userinfo_change_flag", true);
                break;

            default:
                break;
        }
    }
}
