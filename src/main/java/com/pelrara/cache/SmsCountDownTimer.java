package com.pelrara.cache;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Resend countdown: the button is disabled and shows the seconds left, then gets its text back.
 */
public class SmsCountDownTimer extends CountDownTimer {

	private Button button;
	private CharSequence text;

	public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		button.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText(text);
	}
}
