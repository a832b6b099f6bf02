/*
 * Maps a chat message to a list view type and builds custom views for some text messages.
 * Attributes are checked in a fixed order: video call, voice call, delivery apply, delivery
 * receipt, then payment and bid flags. Each kind has a sent and a received type, and anything else
 * is 0. createView covers only the first four kinds and returns null otherwise.
 */
package com.pelrara.activity;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Type;
import com.pelrara.chat.BaseChatMessageView;
import com.pelrara.chat.ChatReplaceDeliveryApplyMessageView;
import com.pelrara.chat.ChatReplaceDeliveryReceiptMessageView;
import com.pelrara.chat.ChatVideoCallMessageView;
import com.pelrara.chat.ChatVoiceCallMessageView;

/**
 * 消息展示项,样式封装工厂
 * @extend {@link com.pelrara.chat.ChatMessageViewFactory ChatMessageViewFactory}
 */
class ChatMessageViewFactory implements com.pelrara.chat.ChatMessageViewFactory {
	
	final ChatActivity activity;
	
	ChatMessageViewFactory(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getViewTypeCount() {
		return 12;
	}

	@Override
	public int getItemViewType(EMMessage message) {
		// Only TXT messages are checked; other types, and text without any flag, map to 0.
		if (message.getType() == Type.TXT) {
			// The first matching attribute wins; for example, a received message with both
			// chat_video_call and chat_voice_call is type 2, not 12. Received messages take the
			// even number and sent ones the odd number.
			if (message.getBooleanAttribute("chat_video_call", false)) {
				return message.direct == Direct.RECEIVE ? 2 : 1;
			}
			if (message.getBooleanAttribute("chat_voice_call", false)) {
				return message.direct == Direct.RECEIVE ? 12 : 11;
			}
			// String flags count only when they equal "1"; a missing attribute defaults to "" and
			// fails the test.
			if ("1".equals(message.getStringAttribute("replaceDeliveryApply", ""))) {
				return message.direct == Direct.RECEIVE ? 4 : 3;
			}
			if ("1".equals(message.getStringAttribute("replaceDeliveryReceipt", ""))) {
				return message.direct == Direct.RECEIVE ? 6 : 5;
			}
			// Payment (7/8) and bid (9/10) types have no branch in createView, so it returns null
			// for them.
			if ("1".equals(message.getStringAttribute("chat_already_payment_flag", ""))) {
				return message.direct == Direct.RECEIVE ? 8 : 7;
			}
			if ("1".equals(message.getStringAttribute("chat_successful_bid_flag", ""))) {
				return message.direct == Direct.RECEIVE ? 10 : 9;
			}
		}
		return 0;
	}

	@Override
	public BaseChatMessageView createView(EMMessage message, int position, BaseAdapter adapter) {
		// The checks follow the same order as getItemViewType, so a message's view matches its
		// type.
		if (message.getType() == Type.TXT) {
			if (message.getBooleanAttribute("chat_video_call", false)) {
				return new ChatVideoCallMessageView(activity, message,
						position, adapter);
			}
			if (message.getBooleanAttribute("chat_voice_call", false)) {
				return new ChatVoiceCallMessageView(activity, message,
						position, adapter);
			}
			if ("1".equals(message.getStringAttribute("replaceDeliveryApply", ""))) {
				return new ChatReplaceDeliveryApplyMessageView(activity,
						message, position, adapter);
			}
			if ("1".equals(message.getStringAttribute("replaceDeliveryReceipt", ""))) {
				return new ChatReplaceDeliveryReceiptMessageView(activity,
						message, position, adapter);
			}
		}
		return null;
	}

}
