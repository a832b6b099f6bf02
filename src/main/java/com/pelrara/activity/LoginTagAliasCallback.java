/*
 * Receives the result of LoginHandler's JPush tag registration and only logs the response code and
 * how many tags came back.
 */
package com.pelrara.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.pelrara.utils.LotusLogger;

import java.util.Set;

class LoginTagAliasCallback implements TagAliasCallback {

    final LoginHandler loginHandler;

    LoginTagAliasCallback(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void gotResult(int responseCode, String s, Set<String> tags) {
        LotusLogger.debug("responseCode=" + responseCode + ",tag=" + tags.size());
    }
}
