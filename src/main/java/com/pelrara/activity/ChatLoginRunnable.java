/*
 * Logs the given user into the chat service through BaseChatManager. LoginHandler runs it on its
 * own thread after a login succeeds.
 */
package com.pelrara.activity;

import com.pelrara.chat.manager.BaseChatManager;

class ChatLoginRunnable implements Runnable {

    final LoginHandler loginHandler;

    private final int userId;
    private final String userName;

    ChatLoginRunnable(LoginHandler loginHandler, int userId, String userName) {
        this.loginHandler = loginHandler;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void run() {
        // The int id is turned into a string to serve as the chat account name.
        BaseChatManager.getInstance().login(userId + "", "CHAT_PASSWORD_PLACEHOLDER", userName);
    }

}
