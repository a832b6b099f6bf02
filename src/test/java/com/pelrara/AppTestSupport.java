package com.pelrara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.Md5Utils;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Runs the app's screens as the app joins them, against the server replacement on 127.0.0.1: the
 * app keeps its fixed URLs and reaches the server through Java's proxy settings. Replies arrive on
 * OkHttp threads and are posted to the main looper, so a test waits for a condition while idling it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	private static BackendServer server;

	/** The server stays up for the whole run: OkHttp tries a direct route when the proxy fails. */
	protected static synchronized BackendServer server() {
		if (server == null) {
			server = BackendServer.start();
			for (String scheme : new String[] { "http", "https" }) {
				System.setProperty(scheme + ".proxyHost", "127.0.0.1");
				System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
			}
		}
		return server;
	}

	protected AppTestSupport() {
		server();
	}

	/** Posts a form to the server replacement as the app does, and returns the JSON answer. */
	protected static JsonObject serverPost(String path, String... keysAndValues) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server().port() + path)
				.openConnection(Proxy.NO_PROXY);
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
		try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
			return new JsonParser().parse(in).getAsJsonObject();
		}
	}

	/** Logs in at the server and keeps the login as LoginHandler does (the login job itself goes through the screen). */
	protected static JsonObject loginAs(String phone, String password) throws Exception {
		JsonObject answer = serverPost("/lotus/register/login.do", "phone", phone, "password", Md5Utils.md5String(password));
		JsonObject user = answer.getAsJsonObject("user");
		Context context = RuntimeEnvironment.getApplication();
		ConfigPrefs.putString2(context, "token", answer.get("token").getAsString());
		ConfigPrefs.putString2(context, "userType", user.get("userType").getAsString());
		ConfigPrefs.putBoolean2(context, "already_login_flag", true);
		ConfigPrefs.putInt2(context, "userId", user.get("userId").getAsInt());
		ConfigPrefs.putBoolean2(context, "userinfo_change_flag", true);
		return answer;
	}

	/** Runs the main looper, its clock moving with real time, until the condition holds, for up to ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	/** Lets delayed messages and replies in flight run: the looper's clock moves on by millis. */
	protected static void settle(long millis) throws Exception {
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity that from started last, created and resumed as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (intent == null) {
			throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
		}
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return launch(type, intent);
	}

	/** The text of every shown TextView under view, one line each. */
	protected static String visibleText(View view) {
		StringBuilder text = new StringBuilder();
		collectText(view, text);
		return text.toString();
	}

	private static void collectText(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (view == null) {
			throw new AssertionError("no view " + id + " in " + activity.getClass().getSimpleName());
		}
		view.performClick();
	}

	/** Clicks the view with this id in the popup window shown last. */
	protected static void clickInPopup(int id) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(id).performClick();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}
}
