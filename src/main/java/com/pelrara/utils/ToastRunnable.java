/*
 * Shows a short toast with the stored message and activity. ToastUtils posts it with runOnUiThread
 * when the caller is not on the main thread.
 */
package com.pelrara.utils;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable{
	
	private final Activity activity;
	private final String message;
	
	ToastRunnable(Activity activity, String message) {
		
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public void run() {
		
		Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
	}
}
