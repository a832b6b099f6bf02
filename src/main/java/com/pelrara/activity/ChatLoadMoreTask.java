/*
 * Loads an older page of messages when the chat list is scrolled to its top, then stops the
 * refresh spinner on every path.
 */
package com.pelrara.activity;

import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * 加载更多任务
 */
class ChatLoadMoreTask implements Runnable {
	
	final ChatRefreshListener listener;
	
	ChatLoadMoreTask(ChatRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// Loads only at the top of the list, with isGroupChat false and scrollToBottom still true;
		// otherwise it just ends the refresh.
		if (listener.activity.listView.getFirstVisiblePosition() == 0 && !listener.activity.isGroupChat && listener.activity.scrollToBottom) {
			List<EMMessage> messages;
			try {
				// chatType 1 pages with loadMoreMsgFromDB and any other value with the group
				// variant; both start from the id of the current first message.
				if (listener.activity.chatType == 1) {
					messages = listener.activity.conversation.loadMoreMsgFromDB(listener.activity.messageList.getMessage(0).getMsgId(),
							listener.activity.pageSize);
				} else {
					messages = listener.activity.conversation.loadMoreGroupMsgFromDB(listener.activity.messageList.getMessage(0).getMsgId(),
							listener.activity.pageSize);
				}
			} catch (Exception e1) {
				// Any exception from loading ends the refresh and returns without changing the
				// flags.
				listener.activity.refreshLayout.setRefreshing(false);
				return;
			}
			if (messages.size() > 0) {
				listener.activity.messageList.scrollToPosition(messages.size() - 1);
				// A page of exactly 20 leaves loading on; any other size, such as 7, stops further
				// loads. The literal 20 is compared, not pageSize.
				if (messages.size() != 20) {
					listener.activity.scrollToBottom = false;
				}

			} else {
				listener.activity.scrollToBottom = false;
			}
			listener.activity.isGroupChat = false;
		}
		listener.activity.refreshLayout.setRefreshing(false);
	}

 }
