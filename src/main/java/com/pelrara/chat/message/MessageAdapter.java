/*
 * Adapts one conversation's messages to a ListView of chat rows. The rows come from an array
 * snapshot that MessageHandler replaces whenever a refresh is requested. The refresh methods post
 * codes to that handler, so reloads and scrolls run in queue order. Each row picks one of nine
 * built-in view types by message type, direction and a text attribute, or a custom type from an
 * optional factory. getView then builds a matching view and binds the message to it. Backgrounds
 * and the nick and avatar flags are stored here and exposed through getters.
 */
package com.pelrara.chat.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.pelrara.chat.BaseChatMessageView;
import com.pelrara.chat.ChatLocationMessageView;
import com.pelrara.chat.ChatMessageViewFactory;
import com.pelrara.chat.ChatPictureMessageView;
import com.pelrara.chat.ChatSystemReturnReplaceDeliveryMessageView;
import com.pelrara.chat.ChatTextMessageView;
import com.pelrara.chat.ChatVoiceMessageView;
import com.pelrara.chat.MessageActionCallback;

public class MessageAdapter extends BaseAdapter {
	private Activity activity;
	private String conversationId;
	/**
	 * MessageHandler scrolls this for scroll codes 1 and 2.
	 */
	ListView	listView;
	/**
	 * Null until the first reload, and getCount reports 0 rows until then.
	 */
	EMMessage[] messages = null;
	/**
	 * Fetched once in the constructor, and every reload reads from it.
	 */
	EMConversation conversation;
	/**
	 * Passed to the view on every bind, so a new listener takes effect on the next getView.
	 */
	private MessageActionCallback clickListener;
	private Drawable receiveBackground;
	private Drawable sendBackground;
	private ChatMessageViewFactory customProvider;
	private boolean showNick;
	private boolean showAvatar;
	/**
	 * Created along with the adapter, so its messages run on the thread that constructed the
	 * adapter.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new MessageHandler(this);

	/**
	 * Loads no messages, so the list stays empty until a refresh is requested.
	 */
	public MessageAdapter(Activity activity, String conversationid, int position,
			ListView listView) {
		this.activity = activity;
		this.listView = listView;
		this.conversationId = conversationid;
		conversation = EMChatManager.getInstance().getConversation(conversationid);
	}
	
	/**
	 * Returns null for message types the switch does not cover when the provider has no view for
	 * them either.
	 */
	private BaseChatMessageView createMessageView(Activity activity, EMMessage message, int position) {
		BaseChatMessageView messageView = null;
		// Falls back to the built-in views when the custom provider has no view for this message
		if (customProvider != null && customProvider.createView(message, position, this) != null) {
			// The provider's createView is called twice for a message it handles, and the second
			// result is the one used.
			messageView = customProvider.createView(message, position, this);
		} else {
			switch (message.getType()) {
			case TXT:
				// A text message whose systemReturnReplaceDelivery attribute is "1" gets the
				// special view. If the attribute is missing it defaults to "" and the message gets
				// the plain text view.
				messageView = "1".equals(message.getStringAttribute("systemReturnReplaceDelivery", "")) ? new ChatSystemReturnReplaceDeliveryMessageView(
						activity, message, position, this)
						: new ChatTextMessageView(activity, message,
								position, this);
				break;
			case IMAGE:
				messageView = new ChatPictureMessageView(activity, message,
						position, this);
				break;
			case LOCATION:
				messageView = new ChatLocationMessageView(activity, message,
						position, this);
				break;
			case VOICE:
				messageView = new ChatVoiceMessageView(activity, message,
						position, this);
				break;
			default:
				break;
			}
		}
		return messageView;
	}

	/**
	 * Posts a reload unless one is already queued, so a burst of calls before the handler runs
	 * reloads only once.
	 */
	public void refresh() {
		if (!handler.hasMessages(0)) {
			handler.obtainMessage(0).sendToTarget();
		}
	}

	/**
	 * Queues a reload and then a scroll to row i; the handler runs them in that order, so the
	 * scroll sees the new list. Unlike refresh, this always queues a new reload.
	 */
	public void refreshAndScrollTo(int i) {
		handler.obtainMessage(0).sendToTarget();
		Message scrollMessage = handler.obtainMessage();
		scrollMessage.what = 2;
		scrollMessage.arg1 = i;
		handler.sendMessage(scrollMessage);
	}

	public void setReceiveBackground(Drawable backGround) {
		this.receiveBackground = backGround;
	}

	public void setCustomProvider(ChatMessageViewFactory provider) {
		this.customProvider = provider;
	}

	public void setClickListener(MessageActionCallback listener) {
		this.clickListener = listener;
	}
	
	public void setShowNick(boolean showNick) {
		this.showNick = showNick;
	}
	
	/**
	 * Returns null for a position past the end, or before the first reload.
	 */
	public EMMessage getMessage(int position) {
        if(messages != null && position < messages.length){
        	return messages[position];
        }
		return null;
	}

	/**
	 * The reload is queued ahead of code 1, so the scroll uses the length of the reloaded array.
	 */
	public void refreshAndScrollToBottom() {
		handler.obtainMessage(0).sendToTarget();
		handler.obtainMessage(1).sendToTarget();

	}

	public void setSendBackground(Drawable backGround) {
		this.sendBackground = backGround;
	}

	public void setShowAvatar(boolean showAvatar) {
		this.showAvatar = showAvatar;
	}

	public boolean getShowNick() {
		return showNick;
	}
	
	public boolean getShowAvatar() {
		return showAvatar;
	}
	
	public Drawable getReceiveBackground() {
		return receiveBackground;
	}
	
	public Drawable getSendBackground() {
		return sendBackground;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.length;
	}
	
	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Built-in types: received text 0, sent text 1, sent image 2, sent location 3, received
	 * location 4, received image 5, sent voice 6, received voice 7 and the special text view 8.
	 * Other message types and missing messages give -1.
	 */
	@Override
	public int getItemViewType(int i) {
		EMMessage message = getMessage(i);
		int type = -1;
		if (message == null)
			return type;

		// Custom view types are numbered after the 9 built-in ones
		if (customProvider != null && customProvider.getItemViewType(message) > 0) {
			// For example, custom type 1 maps to 9 and custom type 3 maps to 11.
			type = customProvider.getItemViewType(message) + 9 - 1;
		} else if (message.getType() == EMMessage.Type.TXT) {
			// The attribute check comes before direction, so the special text view is type 8
			// whichever way the message went.
			type = "1".equals(message.getStringAttribute("systemReturnReplaceDelivery", "")) ? 8 : (message.direct == EMMessage.Direct.RECEIVE ? 0 : 1);
		} else if (message.getType() == EMMessage.Type.IMAGE) {
			type = message.direct == EMMessage.Direct.RECEIVE ? 5 : 2;
		} else if (message.getType() == EMMessage.Type.LOCATION) {
			type = message.direct == EMMessage.Direct.RECEIVE ? 4 : 3;
		} else if (message.getType() == EMMessage.Type.VOICE) {
			type = message.direct == EMMessage.Direct.RECEIVE ? 7 : 6;
		}

		return type;
	}

	@Override
	public int getViewTypeCount() {
		// The nine built-in types, plus the provider's count when it is positive; custom types 1
		// to n map to 9 to n+8, which stays inside this total.
		return customProvider != null && (customProvider.getViewTypeCount() > 0) ? customProvider
				.getViewTypeCount() + 9 : 9;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		EMMessage message = getMessage(position);
		// A new view is built only when none is recycled; the list recycles only within the same
		// view type. Every view is rebound on every call; a message with no view gets an empty row.
		if (view == null) {
			view = createMessageView(activity, message, position);
			if (view == null) {
				return new View(activity);
			}
		}
		((BaseChatMessageView) view).bindMessage(message, position, clickListener);
		return view;
	}

}
