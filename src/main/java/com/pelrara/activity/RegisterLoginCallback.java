/*
 * Finishes registration by handling the login reply for RegisterStepFourActivity. On success it
 * stores the session in ConfigPrefs and UserInfoStore, sets the user id as a push tag, and starts
 * the chat login on a background thread. It then opens MainActivity with the user object and
 * finishes the activity. Failures reach the activity's handler as message 2 for a null reply, 8
 * for a server msg, or 1 for an error, each after 150 ms.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.net.GetLoginStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

import java.util.LinkedHashSet;
import java.util.Set;

class RegisterLoginCallback extends OkHttpClientUtils.ResultCallback {
    final RegisterStepFourActivity activity;

    RegisterLoginCallback(RegisterStepFourActivity registerstepfouractivity) {
        activity = registerstepfouractivity;
    }

    public void handleLoginState(GetLoginStateBean bean) {
        if (bean == null) {
            activity.handler.sendEmptyMessageDelayed(2, 50 * 3);
            return;
        }
        if ("0001".equals(bean.code)) {
            // userType, token, the logged-in flag and userId are all written before MainActivity
            // opens, so screens started from it can read them from preferences.
            ConfigPrefs.putString2(AppUtils.getContext(), "userType", new StringBuilder(String.valueOf(bean.user.userType)).toString());
            ConfigPrefs.putString2(AppUtils.getContext(), "token", bean.token);
            ConfigPrefs.putBoolean2(AppUtils.getContext(), "already_login_flag", true);
            int userId = bean.user.userId;
            ConfigPrefs.putInt2(AppUtils.getContext(), "userId", userId);
            String userName = bean.user.name;
            String userJson = JSON.toJSONString(bean.user);
            // The user is stored as a fastjson JSON string, keyed by the user id in string form.
            UserInfoStore.getInstance().saveUserInfo(String.valueOf(userId), userJson);
            Set<String> set = new LinkedHashSet<String>();
            set.add(String.valueOf(userId));
            // This passes no alias and a one-element tag set holding the user id.
            // JPushAliasCallback only logs the outcome.
            JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, set, new JPushAliasCallback(this));
            // The chat login runs on its own plain thread, so a slow chat server does not delay
            // the move to MainActivity.
            new Thread(new RegisterChatLoginRunnable(this, userId, userName)).start();
            // The dialog is dismissed before the activity is finished a few lines below.
            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user_bundle", bean.user);
            NavigationUtils.openActivityWithBundle(activity, MainActivity.class, bundle);
            activity.finish();
        } else {
            Message message = activity.handler.obtainMessage();
            message.what = 8;
            message.obj = bean.msg;
            activity.handler.sendMessageDelayed(message, 3 * 50);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 3 * 50);
    }

    @Override
    public void onResponse(Object result) {
        handleLoginState((GetLoginStateBean) result);
    }
}
