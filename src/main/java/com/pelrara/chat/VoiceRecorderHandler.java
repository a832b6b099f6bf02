/*
 * Updates the recorder's sound-level image from messages posted to it.
 */
package com.pelrara.chat;

import android.os.Handler;
import android.os.Message;

class VoiceRecorderHandler extends Handler
{
	final VoiceRecorderView recorderView;
	
	/* package */VoiceRecorderHandler(VoiceRecorderView paramVoiceRecorderView)
	{
		this.recorderView = paramVoiceRecorderView;
	}

	public void handleMessage(Message paramMessage)
	{
		// The message's what field indexes levelDrawables directly, so senders must keep it within
		// that array's bounds.
		this.recorderView.levelView.setImageDrawable(this.recorderView.levelDrawables[paramMessage.what]);
	}
}
