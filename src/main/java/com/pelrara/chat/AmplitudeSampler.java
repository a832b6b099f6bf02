/*
 * Runs as a polling loop over the VoiceRecorder's shared state, reading its isRecording flag each
 * pass, so clearing that flag ends the loop after at most one more sleep.
 */
package com.pelrara.chat;

import android.os.Message;
import android.os.SystemClock;

import com.easemob.util.EMLog;

class AmplitudeSampler implements Runnable {
	
	final VoiceRecorder recorder;
	
	AmplitudeSampler(VoiceRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void run() {
		try {
			// 录音期间每100毫秒把音量等级(0~6)发送给处理器
			while (recorder.isRecording) {
				Message msg1 = new Message();
				// getMaxAmplitude runs from 0 to 32767, so a peak of 16384 gives 98304/32767 = 3.
				msg1.what = recorder.mediaRecorder.getMaxAmplitude() * 6 / 0x7fff;
				recorder.handler.sendMessage(msg1);
				SystemClock.sleep(100);
			}
		} catch (Exception e) {
			EMLog.e("voice", e.toString());
		}
	}

}
