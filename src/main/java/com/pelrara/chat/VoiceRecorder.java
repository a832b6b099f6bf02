package com.pelrara.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records AMR voice to a file; while recording, AmplitudeSampler sends the volume level (0 to 6)
 * to the handler.
 */
public class VoiceRecorder {

	MediaRecorder mediaRecorder;
	boolean isRecording;
	final Handler handler;
	private File file;
	private long startTime;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Returns the file path, or null when the recorder could not start.
	 */
	public String startRecording(Context context) {
		if (isRecording) {
			discardRecording();
		}
		file = new File(context.getFilesDir(), System.currentTimeMillis() + ".amr");
		mediaRecorder = new MediaRecorder();
		try {
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mediaRecorder.setAudioChannels(1);
			mediaRecorder.setAudioSamplingRate(8000);
			mediaRecorder.setOutputFile(file.getAbsolutePath());
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IOException | RuntimeException e) {
			discardRecording();
			return null;
		}
		isRecording = true;
		startTime = SystemClock.elapsedRealtime();
		new Thread(new AmplitudeSampler(this)).start();
		return file.getAbsolutePath();
	}

	/**
	 * Stops and returns the length in whole seconds (0 when not recording).
	 */
	public int stopRecording() {
		if (!isRecording) {
			return 0;
		}
		release();
		return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
	}

	public void discardRecording() {
		release();
		if (file != null) {
			file.delete();
		}
	}

	public String getVoiceFilePath() {
		return file.getAbsolutePath();
	}

	private void release() {
		isRecording = false;
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				// Stopping a recorder that never started fails; it is released anyway.
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}
}
