/*
 * Renders a voice chat message row and keeps it in step with playback, listening and transfer
 * state. updateContent shows the length followed by a " mark, and uses the animated icon only when
 * VoicePlayClickListener's static playMsgId and isPlaying point at this message. Received messages
 * show an unread dot until listened to, and a progress bar while INPROGRESS. Sent messages go
 * through bindListeners for their progress, percentage and resend views. onStatusChanged builds a
 * VoicePlayClickListener and calls its onClick with bubbleLayout.
 */
package com.pelrara.chat;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.pelrara.R;
import com.pelrara.chat.voice.VoicePlayClickListener;

public class ChatVoiceMessageView extends BaseChatMessageView {

	private ImageView voiceIcon;
	private ImageView unreadDot;
	private TextView durationText;

	public ChatVoiceMessageView(Activity context, EMMessage emMessage,
			int index, BaseAdapter baseAdapter) {
		super(context, emMessage, index, baseAdapter);
		
	}

	@Override
	protected void inflateLayout() {
		if (message.direct == EMMessage.Direct.RECEIVE) {
			inflater.inflate(
				R.layout.chat_item_receive_voice, this);
		} else {
			inflater.inflate(
				R.layout.chat_item_send_voice, this);
		}

	}

	@Override
	protected void bindViews() {
		voiceIcon = (ImageView) findViewById(R.id.iv_voice);
		unreadDot = (ImageView) findViewById(R.id.unread_dot);
		durationText = (TextView) findViewById(R.id.tv_length);
	}

	@Override
	protected void setupContent() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void updateContent() {

		VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
		// 设置内容
		int len = voiceBody.getLength();
		// A length of 12 shows 12". Zero or less hides the label with INVISIBLE, so it still keeps
		// its space in the layout.
		if (len > 0) {
			durationText.setText(voiceBody.getLength() + "\"");
			durationText.setVisibility(View.VISIBLE);
		} else {
			durationText.setVisibility(View.INVISIBLE);
		}

		// playMsgId and isPlaying are static state shared by all rows, so only the row whose id
		// matches animates; the null check stops equals being called on null.
		if (VoicePlayClickListener.playMsgId != null
				&& VoicePlayClickListener.playMsgId.equals(message.getMsgId())
				&& VoicePlayClickListener.isPlaying) {
			
			// 正在播放：显示播放动画
			if (message.direct == EMMessage.Direct.RECEIVE) {
				voiceIcon.setImageResource(R.anim.voice_from_icon);
			} else {
				voiceIcon.setImageResource(R.anim.voice_to_icon);
			}
			// The cast needs the voice_*_icon resources to be animation drawables; start() then
			// runs their frames.
			AnimationDrawable voiceAnimation = (AnimationDrawable) voiceIcon
					.getDrawable();
			voiceAnimation.start();
			
		} else {
			if (message.direct == EMMessage.Direct.RECEIVE) {
				voiceIcon.setImageResource(R.drawable.ic_chat_from_voice_playing);
			} else {
				voiceIcon.setImageResource(R.drawable.ic_chat_to_voice_playing);
			}
		}

		if (message.direct == EMMessage.Direct.RECEIVE) {
			if (message.isListened()) {
				// 隐藏自己未播放这条语音消息的标志
				unreadDot.setVisibility(View.INVISIBLE);
			} else {
				unreadDot.setVisibility(View.VISIBLE);
			}
			
			// The receive callback is registered only while the download is INPROGRESS; other
			// statuses just hide the bar.
			if (message.status == EMMessage.Status.INPROGRESS) {
				progressBar.setVisibility(View.VISIBLE);
				registerReceiveCallback();
			} else {
				progressBar.setVisibility(View.INVISIBLE);
			}
		} else {
			bindListeners();
		}

	}
	
	/**
	 * Shows a sent message's status. contentText is null-checked before each use. INPROGRESS and
	 * any status not listed, such as CREATE, show the bar and message.progress as a percentage,
	 * e.g. 40 becomes "40%".
	 */
	private void bindListeners() {
		
		registerSendCallback();

		switch (message.status) {
		case SUCCESS:
			progressBar.setVisibility(View.GONE);

			if (contentText != null)
				contentText.setVisibility(View.GONE);
			resendView.setVisibility(View.GONE);
			break;
		case FAIL:
			progressBar.setVisibility(View.GONE);

			if (contentText != null)
				contentText.setVisibility(View.GONE);

			resendView.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			progressBar.setVisibility(View.VISIBLE);

			if (contentText != null) {
				contentText.setVisibility(View.VISIBLE);
				contentText.setText(message.progress + "%");
			}

			resendView.setVisibility(View.GONE);
			break;
		default:
			progressBar.setVisibility(View.VISIBLE);

			if (contentText != null) {
				contentText.setVisibility(View.VISIBLE);
				contentText.setText(message.progress + "%");
			}

			resendView.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onStatusChanged() {
		// A new listener is built on each call, holding this row's icon, unread dot, adapter and
		// activity.
		VoicePlayClickListener listener = new VoicePlayClickListener(message,
				voiceIcon,unreadDot, adapter, activity);
		listener.onClick(bubbleLayout);
	}
}
