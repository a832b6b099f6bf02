/*
 * Receives the result of the push tag registration made after login. It only logs the response
 * code and the number of tags, and changes no state.
 */
package com.pelrara.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.pelrara.utils.LotusLogger;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback {
    final RegisterLoginCallback loginCallback;

    JPushAliasCallback(RegisterLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
        LotusLogger.debug((new StringBuilder("responseCode=")).append(i).append(",tag=").append(set.size()).toString());
    }
}
