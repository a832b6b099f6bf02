/*
 * Logs the new user into the chat service on the thread it runs on. It uses the user id, turned
 * into a string, as the account, a fixed password string, and the user name.
 */
package com.pelrara.activity;

import com.pelrara.chat.manager.BaseChatManager;

class RegisterChatLoginRunnable implements Runnable {
    final RegisterLoginCallback loginCallback;
    private final int userId;
    private final String userName;

    RegisterChatLoginRunnable(RegisterLoginCallback loginCallback, int userId, String userName) {
        this.loginCallback = loginCallback;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void run() {
        BaseChatManager.getInstance().login(String.valueOf(userId), "YOUR_CHAT_PASSWORD", this.userName);
    }
}
