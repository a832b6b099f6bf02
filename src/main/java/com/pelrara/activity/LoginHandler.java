/*
 * Completes login once LoginCallback's message arrives. Error codes become toasts, while code 1
 * caches the user, stores the token and login flags in ConfigPrefs, registers a JPush tag, starts
 * the chat login and opens MainActivity. The loading dialog is closed first for every message.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.pelrara.net.GetLoginStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 登录主线程Handler
 *
 */
class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        switch (msg.what) {
            case 4:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;
            case 8:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 1:
                GetLoginStateBean response = (GetLoginStateBean) msg.obj;
                //缓存用户基本资料
                String userValue = JSON.toJSONString(response.user);
                // The user is cached as JSON keyed by its id in string form; for example, id 42 is
                // stored under "42".
                activity.userManager.saveUserInfo(response.user.userId + "", userValue);
                ConfigPrefs.putString2(activity, "token", response.token);
                final int userId = response.user.userId;
                Bundle bundle = new Bundle();
                // The user object travels to MainActivity in this bundle under "user_bundle".
                bundle.putSerializable("user_bundle", response.user);
                //刷新用户信息
                ConfigPrefs.putString2(AppUtils.getContext(), "userType", response.user.userType + "");
                ConfigPrefs.putBoolean2(AppUtils.getContext(), "already_login_flag", true);
                ConfigPrefs.putInt2(AppUtils.getContext(), "userId", response.user.userId);
                ConfigPrefs.putBoolean2(AppUtils.getContext(), "userinfo_change_flag", true);

                //登录极光推送服务
                final String name = response.user.name;
                // The only tag is the user id as a string, and the alias passed is null.
                Set<String> tags = new LinkedHashSet<>();
                tags.add(userId + "");
                JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, tags, new LoginTagAliasCallback(this));

                //登录环信聊天服务
                new Thread(new ChatLoginRunnable(this, userId, name)).start();

                // Navigation happens right after the chat login thread starts, without waiting for
                // it to finish.
                NavigationUtils.openActivityWithBundle(activity, MainActivity.class, bundle);
                // Finishing removes the login screen, so pressing Back from MainActivity does not
                // return to it.
                activity.finish();
                break;
            case 2:
                String errorMsg = (String) msg.obj;
                ToastUtils.showToast(activity, errorMsg);
                break;
        }
    }

}
