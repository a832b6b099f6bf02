/*
 * Sets MainActivity's message badge to the chat unread count plus the system message store's
 * unread count for the current user. It also reloads conversations when currentIndex is 1 and the
 * message fragment exists.
 */
package com.pelrara.activity;

import com.easemob.chat.EMChatManager;
import com.pelrara.cache.SystemMessageStore;

class UnreadCountRunnable implements Runnable {

    final MainActivity activity;

    UnreadCountRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.menuMessage.setUnreadMsgCount(EMChatManager.getInstance().getUnreadMsgsCount()
                + SystemMessageStore.getInstance().getUnreadCount(activity.userId + ""));
        if (activity.currentIndex == 1 && activity.messageFragment != null) {
            activity.messageFragment.refreshConversations();
        }
    }
}
