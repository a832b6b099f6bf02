package com.pelrara;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelrara.activity.MainActivity;
import com.pelrara.activity.SplashActivity;
import com.pelrara.activity.UserGuideActivity;
import com.pelrara.utils.ConfigPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestSupport {

	/** Logged out: the splash leads to the guide, whose enter button opens the markets list. */
	@Test
	public void loggedOutStartGoesThroughTheGuideToTheMarkets() throws Exception {
		SplashActivity splash = launch(SplashActivity.class, new Intent());
		settle(900);
		UserGuideActivity guide = next(splash);
		click(guide, R.id.btn_enter);
		final MainActivity main = next(guide);
		waitFor(() -> visibleText(main.getWindow().getDecorView()).contains("沙河服装城"));
	}

	/** Logged in: the splash opens the main screen straight away. */
	@Test
	public void loggedInStartSkipsTheGuide() throws Exception {
		ConfigPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "already_login_flag", true);
		SplashActivity splash = launch(SplashActivity.class, new Intent());
		settle(900);
		assertTrue(next(splash) instanceof MainActivity);
	}
}
