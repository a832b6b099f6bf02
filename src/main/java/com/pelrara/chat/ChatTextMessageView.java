/*
 * Renders a text chat message as a list row, picking the receive or send layout by message
 * direction. updateContent turns emoji codes in the body into a Spannable. For sent messages it
 * then registers the send callback and maps the status to progress bar and resend visibility. For
 * received single-chat messages it sends a read acknowledgement. The hooks override
 * BaseChatMessageView, whose inflater, message, adapter, progressBar and resendView fields they
 * use.
 */
package com.pelrara.chat;

import android.app.Activity;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.pelrara.R;
import com.pelrara.utils.EmojiTransformUtils;

public class ChatTextMessageView extends BaseChatMessageView {

	private TextView messageText;

	public ChatTextMessageView(Activity context, EMMessage emMessage,
			int index, BaseAdapter baseAdapter) {
		super(context, emMessage, index, baseAdapter);
		
	}

	@Override
	protected void inflateLayout() {
		if (message.direct == EMMessage.Direct.RECEIVE) {
			inflater.inflate(
				R.layout.chat_item_receive_message, this);
		} else {
			inflater.inflate(
				R.layout.chat_item_send_message, this);
		}

	}

	@Override
	protected void bindViews() {
		messageText = (TextView) findViewById(R.id.text_body);
	}

	@Override
	protected void setupContent() {
		// Only asks the adapter to refresh its rows; none of this view's own widgets are set here.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void updateContent() {

		TextMessageBody txtBody = (TextMessageBody) message.getBody();
		Spannable span = EmojiTransformUtils.getEmojiText(context,
				txtBody.getMessage());
		// 设置内容
		messageText.setText(span, BufferType.SPANNABLE);

		if (message.direct == EMMessage.Direct.SEND) {

			registerSendCallback();

			switch (message.status) {
			case SUCCESS:
				progressBar.setVisibility(View.GONE);
				resendView.setVisibility(View.GONE);
				break;
			case FAIL:
				progressBar.setVisibility(View.GONE);
				resendView.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:
				progressBar.setVisibility(View.VISIBLE);
				resendView.setVisibility(View.GONE);
				break;
			case CREATE:
				// 准备发送消息
				progressBar.setVisibility(View.VISIBLE);
				resendView.setVisibility(View.GONE);
				break;
			default:
				break;
			}

		} else {

			// isAcked is set only after ackMessageRead returns, so a failed ack is tried again on
			// the next update; group chats are never acked here.
			if (!message.isAcked() && message.getChatType() == ChatType.Chat) {
				try {
					EMChatManager.getInstance().ackMessageRead(
							message.getFrom(), message.getMsgId());
					message.isAcked = true;
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}

		}

	}

	@Override
	protected void onStatusChanged() {

	}
}
