/*
 * Overlay shown while a voice button is held. handleRecordTouch starts a VoiceRecorder on press
 * and swaps the hint as the finger moves above or below the button's top edge. On release it
 * either discards the file or passes its path and its length in seconds to the ChatCallback. The
 * recorder's handler is built with this view, and while recording it updates levelView from
 * levelDrawables.
 */
package com.pelrara.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Press-to-talk overlay: shown while the voice button is held, with the volume level and a hint.
 * Releasing sends the recording to the callback; releasing above the button discards it.
 */
public class VoiceRecorderView extends RelativeLayout {

	Drawable[] levelDrawables = new Drawable[7];
	ImageView levelView;
	private final TextView hintView;
	private final VoiceRecorder recorder = new VoiceRecorder(new VoiceRecorderHandler(this));

	public VoiceRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// One white dot per level, growing with the volume.
		for (int i = 0; i < levelDrawables.length; i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(0xFFFFFFFF);
			// Dot i is (20 + 8·i) dp wide, so level 0 is 20dp and level 6 is 68dp.
			int size = (int) ((20 + 8 * i) * density);
			dot.setSize(size, size);
			levelDrawables[i] = dot;
		}
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xA0000000);
		bg.setCornerRadius(8 * density);
		setBackgroundDrawable(bg);
		levelView = new ImageView(context);
		// The generated id lets the hint be placed BELOW the level view through a RelativeLayout
		// rule.
		levelView.setId(View.generateViewId());
		levelView.setImageDrawable(levelDrawables[0]);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(levelView, lp);
		hintView = new TextView(context);
		hintView.setTextColor(0xFFFFFFFF);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(BELOW, levelView.getId());
		lp.addRule(CENTER_HORIZONTAL);
		addView(hintView, lp);
		setVisibility(View.INVISIBLE);
	}

	/**
	 * Touch handling of the voice button v.
	 */
	public boolean handleRecordTouch(View v, MotionEvent event, ChatCallback callback) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			// The overlay only appears when the recorder started; a failed start still consumes
			// the press.
			if (recorder.startRecording(getContext()) != null) {
				hintView.setText("手指上滑，取消发送");
				setVisibility(View.VISIBLE);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			// getY is relative to the button v, so a negative value means the finger is above its
			// top edge.
			hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
			return true;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			setVisibility(View.INVISIBLE);
			if (event.getY() < 0) {
				recorder.discardRecording();
			} else {
				int length = recorder.stopRecording();
				// stopRecording truncates to whole seconds, so a press shorter than one second
				// gives 0 and the recording is discarded with a toast.
				if (length > 0) {
					callback.onSelected(recorder.getVoiceFilePath(), length);
				} else {
					recorder.discardRecording();
					Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
				}
			}
			return true;
		// Any other action, such as ACTION_CANCEL, hides the overlay and deletes the recording.
		default:
			v.setPressed(false);
			setVisibility(View.INVISIBLE);
			recorder.discardRecording();
			return false;
		}
	}
}
