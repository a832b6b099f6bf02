/*
 * Watches the system SMS provider and, on each change, reads the body of the newest inbox message
 * and passes its first standalone four-digit number to the listener. register installs an
 * SmsContentObserver whose onChange calls readCode on the main thread, and unregister removes it
 * and drops the listener. The context, listener and observer fields are set by register, so
 * readCode relies on register having run first.
 */
package com.pelrara.cache;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store and hands the 4-digit code of the newest inbox message to the
 * registered listener.
 */
public class SmsObserverManager {

	private static SmsObserverManager instance;

	private Context context;
	private SmsListener listener;
	private ContentObserver observer;

	public static synchronized SmsObserverManager getInstance() {
		if (instance == null) {
			instance = new SmsObserverManager();
		}
		return instance;
	}

	/**
	 * Replaces any earlier registration.
	 */
	public void register(Context context, SmsListener listener) {
		unregister();
		this.context = context;
		this.listener = listener;
		observer = new SmsContentObserver(this);
		context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, observer);
	}

	public void unregister() {
		if (observer != null) {
			context.getContentResolver().unregisterContentObserver(observer);
			observer = null;
			listener = null;
		}
	}

	void readCode() {
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, null, null, "date desc");
		if (cursor == null) {
			return;
		}
		String body = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		if (body != null && listener != null) {
			// The lookarounds keep the match to exactly four digits: "code 123456" gives no match,
			// while "code 4821." gives 4821.
			Matcher matcher = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)").matcher(body);
			if (matcher.find()) {
				listener.onSmsCode(matcher.group());
			}
		}
	}
}
