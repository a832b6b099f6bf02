package com.pelrara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.Md5Utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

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
		keepLogin(answer.get("token").getAsString(), answer.getAsJsonObject("user"));
		return answer;
	}

	/** Keeps a login as LoginHandler does: the user in the user cache, the token and the login flags in the prefs. */
	protected static void keepLogin(String token, JsonObject user) {
		UserInfoBean bean = JSON.parseObject(user.toString(), UserInfoBean.class);
		Context context = RuntimeEnvironment.getApplication();
		UserInfoStore.getInstance().saveUserInfo(bean.userId + "", JSON.toJSONString(bean));
		ConfigPrefs.putString2(context, "token", token);
		ConfigPrefs.putString2(context, "userType", bean.userType);
		ConfigPrefs.putBoolean2(context, "already_login_flag", true);
		ConfigPrefs.putInt2(context, "userId", bean.userId);
		ConfigPrefs.putBoolean2(context, "userinfo_change_flag", true);
	}

	/** Registers the phone with the forms the register screens send (the password as the form carries it): the answer. */
	protected static JsonObject signUp(String phone, String password, String userType) throws Exception {
		serverPost("/lotus/register/sendValidateCode.do", "phone", phone);
		return ok(serverPost("/lotus/register/completeReg.do", "phone", phone, "password", password, "userType", userType,
				"businessType", "服装", "validateCode", server().smsCode(phone)));
	}

	/** A user registered at the server: id, token, name (the phone) and the user as the server gave it. */
	protected static class User {
		public String id, token, name;
		public JsonObject json;
	}

	/** A new user of the type ("1" seller, "2" buyer) registered with the phone and the password 123456. */
	protected static User newUser(String phone, String type) throws Exception {
		JsonObject r = signUp(phone, Md5Utils.md5String("123456"), type);
		User u = new User();
		u.json = r.getAsJsonObject("user");
		u.id = u.json.get("userId").getAsString();
		u.token = r.get("token").getAsString();
		u.name = phone;
		return u;
	}

	/** Sets the login state as LoginHandler does after a login. */
	protected static void login(User u) {
		keepLogin(u.token, u.json);
	}

	/** The seller authenticated in the market as SellerAuthenticateActivity sends it, and approved by the operator. */
	protected static JsonObject identifySeller(String userId, String token, String marketId) throws Exception {
		JsonObject answer = ok(serverUpload("/lotus/user/sellerIdentify.do", 1, "operatorName", "王五", "userId", userId, "token", token,
				"marketId", marketId));
		server().approveAuthentication(userId);
		return answer;
	}

	/** The answer, asserted to be a success (code 0001). */
	protected static JsonObject ok(JsonObject answer) {
		assertEquals(answer.toString(), "0001", answer.get("code").getAsString());
		return answer;
	}

	/** The form's keys and values after the user's userId and token. */
	protected static String[] withUser(String userId, String token, String... kv) {
		String[] all = new String[kv.length + 4];
		System.arraycopy(kv, 0, all, 4, kv.length);
		all[0] = "userId";
		all[1] = userId;
		all[2] = "token";
		all[3] = token;
		return all;
	}

	/** Posts a multipart form with pictures (JPEGs of 200 x 100) under "files", as the app's uploads do: the JSON answer. */
	protected static JsonObject serverUpload(String path, int pictures, String... kv) throws Exception {
		String b = "b" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < kv.length; i += 2) {
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\"\r\n\r\n" + kv[i + 1] + "\r\n").getBytes("UTF-8"));
		}
		for (int i = 0; i < pictures; i++) {
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"files\"; filename=\"p.jpg\"\r\n\r\n").getBytes("UTF-8"));
			ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "jpg", body);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + b + "--\r\n").getBytes("UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server().port() + path)
				.openConnection(Proxy.NO_PROXY);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
		connection.getOutputStream().write(body.toByteArray());
		try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
			return new JsonParser().parse(in).getAsJsonObject();
		}
	}

	/** Runs the main looper, its clock moving with real time, until the condition holds, for up to thirty seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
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

	/** Hands the result the child set to the parent that started it, and runs what that posts. */
	protected static void back(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of every shown TextView of the screen, one line each. */
	protected static String text(Activity activity) {
		return visibleText(activity.getWindow().getDecorView());
	}

	/** The text of the TextView of this id. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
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

	/** The popup window shown last. */
	protected static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Whether the popup window shown last is showing, with a view of this id. */
	protected static boolean popupShows(int id) {
		PopupWindow popup = popup();
		return popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null;
	}

	/** Clicks the view with this id in the popup window shown last. */
	protected static void clickInPopup(int id) {
		popup().getContentView().findViewById(id).performClick();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** A photo file on the device (a PNG of 320 x 240). */
	protected static String picture(Activity activity) throws Exception {
		File f = File.createTempFile("photo", ".png", activity.getCacheDir());
		ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "png", f);
		return f.getPath();
	}

	/**
	 * Taps the photo grid's add tile and the popup's album button, then hands back what the album returns: the
	 * photos already chosen and n new ones.
	 */
	@SuppressWarnings("unchecked")
	protected static void pick(Activity activity, int grid, int n) throws Exception {
		RecyclerView g = (RecyclerView) activity.findViewById(grid);
		int count = g.getAdapter().getItemCount();
		g.findViewHolderForAdapterPosition(count == 1 ? 0 : count - 2).itemView.performClick();
		clickInPopup(R.id.album_option_dialog_photo_album);
		Intent request = shadowOf(activity).getNextStartedActivity();
		ArrayList<PhotoInfoBean> chosen = new ArrayList<>((ArrayList<PhotoInfoBean>) request.getSerializableExtra("album_select_bundle"));
		for (int i = 0; i < n; i++) {
			chosen.add(new PhotoInfoBean(picture(activity), false, true));
		}
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("album_select_bundle", chosen));
		settle(100);
	}

	/** Puts the photos (their paths, in the album Camera) alone in the device's media store. */
	protected static void gallery(String... paths) {
		Media.images.clear();
		for (String path : paths) {
			Media.images.add(new String[] { path, "Camera" });
		}
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/** The device's media store as the app queries it: the images put there (path, album), newest first, by album. */
	public static class Media extends ContentProvider {
		public static final List<String[]> images = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			for (int i = images.size() - 1; i >= 0; i--) {
				if (args == null || args[0].equals(images.get(i)[1])) {
					c.addRow(images.get(i));
				}
			}
			return c;
		}

		/** The media scanner, which a file URI handed to the camera goes through: it adds no file, so the URI stays. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
