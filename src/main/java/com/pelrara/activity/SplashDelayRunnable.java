/*
 * Picks the splash screen's next step: the main screen when activity.alreadyLoggedIn is set,
 * otherwise the user guide.
 */
package com.pelrara.activity;

class SplashDelayRunnable implements Runnable {
	final SplashActivity activity;

	SplashDelayRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.alreadyLoggedIn) {
			activity.gotoMain();
		} else {
			activity.gotoUserGuide();
		}
	}
}
