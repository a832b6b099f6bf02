/*
 * Shows a voice-call record as a list row. The direction-specific layout is inflated only when the
 * chat_voice_call attribute is true (it defaults to false), and the plain text body is copied into
 * text_body unchanged.
 */
package com.pelrara.chat;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.pelrara.R;

public class ChatVoiceCallMessageView extends BaseChatMessageView {

	private TextView messageText;

	public ChatVoiceCallMessageView(Activity context, EMMessage emMessage,
			int index, BaseAdapter baseAdapter) {
		super(context, emMessage, index, baseAdapter);
		
	}

	@Override
	protected void inflateLayout() {
		if (message.getBooleanAttribute("chat_voice_call", false)) {
			if (message.direct == EMMessage.Direct.RECEIVE) {
				inflater.inflate(
						R.layout.chat_item_receive_voice_call, this);
			} else {
				inflater.inflate(
						R.layout.chat_item_send_voice_call, this);
			}
		}

	}

	@Override
	protected void bindViews() {
		messageText = (TextView) findViewById(R.id.text_body);
	}

	@Override
	protected void setupContent() {
		
	}

	@Override
	protected void updateContent() {

		// The cast fails with ClassCastException unless the body is a TextMessageBody.
		TextMessageBody txtBody = (TextMessageBody) message.getBody();
		// 设置内容
		messageText.setText(txtBody.getMessage());

	}

	@Override
	protected void onStatusChanged() {

	}
}
