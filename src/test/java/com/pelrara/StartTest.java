package com.pelrara;

import static org.junit.Assert.assertTrue;

import com.pelrara.activity.MainActivity;
import com.pelrara.activity.UserGuideActivity;
import com.pelrara.utils.ConfigPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestSupport {

	/** Logged out: the splash leads to the guide, whose enter button opens the markets list. */
	@Test
	public void loggedOutStartGoesThroughTheGuideToTheMarkets() throws Exception {
		UserGuideActivity guide = startApp();
		final MainActivity main = open(guide, R.id.btn_enter);
		waitFor(() -> text(main).contains("沙河服装城"));
	}

	/** Logged in: the splash opens the main screen straight away. */
	@Test
	public void loggedInStartSkipsTheGuide() throws Exception {
		ConfigPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "already_login_flag", true);
		assertTrue(startApp() instanceof MainActivity);
	}
}
