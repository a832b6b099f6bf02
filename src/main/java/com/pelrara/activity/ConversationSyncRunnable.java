/*
 * Walks every conversation held by EMChatManager and asks MainActivity to fetch details for the
 * user behind each one, making one fetchUserDetail call per conversation.
 */
package com.pelrara.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.Collection;

class ConversationSyncRunnable implements Runnable {

    final MainActivity activity;

    ConversationSyncRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //获取系统所有的会话
        Collection<EMConversation> collection = EMChatManager.getInstance().getAllConversations().values();
        //逐一获取用户详情
        for (EMConversation conversation : collection) {
            // The conversation's user name is used as the user id.
            String userId = conversation.getUserName();
            activity.fetchUserDetail(userId);
        }
    }
}
