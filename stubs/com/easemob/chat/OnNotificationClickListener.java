package com.easemob.chat;

import android.content.Intent;

/** Stand-in for the Easemob chat SDK 2.x notification click hook (com.easemob.chat.OnNotificationClickListener). */
public interface OnNotificationClickListener {
	/** The intent the chat notification opens. */
	Intent onNotificationClick(EMMessage message);
}
