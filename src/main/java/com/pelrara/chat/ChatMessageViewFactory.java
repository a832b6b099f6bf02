/*
 * Adapter contract: report the row type count, map each message to a type, and build its
 * BaseChatMessageView.
 */
package com.pelrara.chat;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

/** 产生消息View的工厂类 */
public interface ChatMessageViewFactory {
	
	int getViewTypeCount();
	
	int getItemViewType(EMMessage message);
	
	BaseChatMessageView createView(EMMessage message, int position,
			BaseAdapter adapter);
	
}
