/*
 * Service that keeps a NetStateReceiver registered for connectivity changes while it exists,
 * registering it in onCreate and unregistering it in onDestroy. It offers no binding.
 */
package com.pelrara.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

/**
 * Tells the user when the network is lost.
 */
public class NetStateService extends Service {

	private BroadcastReceiver receiver = new NetStateReceiver();

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		// Unregister before the service is destroyed, or Android reports a leaked receiver.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
