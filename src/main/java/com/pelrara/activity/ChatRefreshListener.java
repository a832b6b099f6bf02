/*
 * On swipe-to-refresh, schedules a ChatLoadMoreTask on the chat's message handler 600 ms later.
 * The load runs on that handler's thread, and the task stops the spinner itself.
 */
package com.pelrara.activity;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * 跟多刷新监听
 * @extend {@link android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener SwipeRefreshLayout.OnRefreshListener}
 */
class ChatRefreshListener implements OnRefreshListener {
	
	final ChatActivity activity;
	
	ChatRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.messageHandler.postDelayed(new ChatLoadMoreTask(this), 600);
	}

}
