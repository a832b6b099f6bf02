package com.pelrara.cache;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Reads the newest code on the main thread whenever the SMS store changes.
 */
class SmsContentObserver extends ContentObserver {

	final SmsObserverManager manager;

	SmsContentObserver(SmsObserverManager manager) {
		super(new Handler(Looper.getMainLooper()));
		this.manager = manager;
	}

	@Override
	public void onChange(boolean selfChange) {
		manager.readCode();
	}
}
