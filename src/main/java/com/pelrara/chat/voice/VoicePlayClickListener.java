package com.pelrara.chat.voice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.pelrara.utils.LotusLogger;

/**
 * A click plays the message's voice file, or stops it when it is the one playing. The
 * rows redraw from playMsgId and isPlaying, so only the adapter is told of each change.
 */
public class VoicePlayClickListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {

	public static String playMsgId;
	public static boolean isPlaying;
	private static MediaPlayer player;

	private EMMessage message;
	private ImageView unreadDot;
	private BaseAdapter adapter;

	public VoicePlayClickListener(EMMessage message, ImageView voiceIcon, ImageView unreadDot,
			BaseAdapter adapter, Activity activity) {
		this.message = message;
		this.unreadDot = unreadDot;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		boolean same = isPlaying && message.getMsgId().equals(playMsgId);
		onCompletion(player);
		if (same) {
			return;
		}
		try {
			player = new MediaPlayer();
			player.setDataSource(((VoiceMessageBody) message.getBody()).getLocalUrl());
			player.setOnCompletionListener(this);
			player.prepare();
			player.start();
		} catch (Exception e) {
			LotusLogger.logError(e);
			onCompletion(player);
			return;
		}
		playMsgId = message.getMsgId();
		isPlaying = true;
		if (message.direct == EMMessage.Direct.RECEIVE && !message.isListened()) {
			message.setListened(true);
			unreadDot.setVisibility(View.INVISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stops and releases mediaPlayer, if any, and clears the playing state.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			player = null;
		}
		if (isPlaying) {
			isPlaying = false;
			playMsgId = null;
			adapter.notifyDataSetChanged();
		}
	}
}
