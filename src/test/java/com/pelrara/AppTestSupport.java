package com.pelrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrara.activity.LoginActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.MarketUnderShopActivity;
import com.pelrara.activity.SplashActivity;
import com.pelrara.activity.seller.SellerHomeActivity;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.chat.manager.BaseChatManager;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.Md5Utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
		controllers.clear();
	}

	/** Posts the form to the server replacement's /lotus/op.do as the app's uploads do (multipart, two JPEGs of 200 x 100 under "files"): the JSON answer. */
	protected static JsonObject call(String op, String... kv) throws Exception {
		String b = "b" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < kv.length; i += 2) {
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\"\r\n\r\n" + kv[i + 1] + "\r\n").getBytes("UTF-8"));
		}
		for (int i = 0; i < 2; i++) {
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"files\"; filename=\"p.jpg\"\r\n\r\n").getBytes("UTF-8"));
			ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "jpg", body);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + b + "--\r\n").getBytes("UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server().port() + "/lotus/" + op + ".do")
				.openConnection(Proxy.NO_PROXY);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
		connection.getOutputStream().write(body.toByteArray());
		try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
			return new JsonParser().parse(in).getAsJsonObject();
		}
	}

	/** Posts as call does, as the user (userId and token first) where one is given: the answer, asserted to be a success (code 0001). */
	protected static JsonObject post(User u, String op, String... kv) throws Exception {
		String[] all = kv;
		if (u != null) {
			all = new String[kv.length + 4];
			System.arraycopy(kv, 0, all, 4, kv.length);
			all[0] = "userId";
			all[1] = u.id;
			all[2] = "token";
			all[3] = u.token;
		}
		JsonObject answer = call(op, all);
		assertEquals(answer.toString(), "0001", answer.get("code").getAsString());
		return answer;
	}

	/** Logs in at the server as another device would (the app's own login stays as it was): the answer. */
	protected static JsonObject loginElsewhere(String phone, String password) throws Exception {
		return call("register/login", "phone", phone, "password", Md5Utils.md5String(password));
	}

	/** A user at the server: id, token, login phone, name and the user as the server gave it. */
	protected static class User {
		public String id, token, phone, name;
		public JsonObject json;

		User(JsonObject answer) {
			json = answer.getAsJsonObject("user");
			id = json.get("userId").getAsString();
			token = answer.get("token").getAsString();
			phone = json.get("phone4reg").getAsString();
			name = json.get("name").getAsString();
		}
	}

	private static long phones = 13700000000L;

	/** A new user of the type ("1" seller, "2" buyer), registered with the forms the register screens send: a phone of its own, the password 123456. */
	protected static User register(String type) throws Exception {
		String phone = "" + ++phones;
		call("register/sendValidateCode", "phone", phone);
		return new User(post(null, "register/completeReg", "phone", phone, "password", Md5Utils.md5String("123456"), "userType", type,
				"businessType", "服装", "validateCode", server().smsCode(phone)));
	}

	/** The seed's service account (官方客服), logged in at the server. */
	protected static User service() throws Exception {
		return new User(loginElsewhere("10000000001", "123456"));
	}

	/** Logs in as LoginHandler does: the user in the user cache, the token and the login flags in the prefs, then chat. */
	protected static User login(User u) {
		UserInfoBean bean = JSON.parseObject(u.json.toString(), UserInfoBean.class);
		Context context = RuntimeEnvironment.getApplication();
		UserInfoStore.getInstance().saveUserInfo(u.id, JSON.toJSONString(bean));
		ConfigPrefs.putString2(context, "token", u.token);
		ConfigPrefs.putString2(context, "userType", bean.userType);
		ConfigPrefs.putBoolean2(context, "already_login_flag", true);
		ConfigPrefs.putInt2(context, "userId", bean.userId);
		ConfigPrefs.putBoolean2(context, "userinfo_change_flag", true);
		chatAs(u);
		return u;
	}

	/** The chat login, as the app's login makes it. */
	protected static void chatAs(User u) {
		BaseChatManager.getInstance().login(u.id, "CHAT_PASSWORD_PLACEHOLDER", u.name);
	}

	/** The seller authenticated in market 1 as SellerAuthenticateActivity sends it, and approved by the operator. */
	protected static void identifySeller(User s) throws Exception {
		post(s, "user/sellerIdentify", "operatorName", "王五", "marketId", "1");
		server().approveAuthentication(s.id);
	}

	/** A new seller authenticated in market 1, shop property 1: a shop on the market's left tab. */
	protected static User seller() throws Exception {
		User s = register("1");
		post(s, "user/updateShopProperty", "shopProperty", "1");
		identifySeller(s);
		return s;
	}

	/** The seller's goods item of the title and price (described 好货), with two pictures. */
	protected static void item(User s, String title, String price) throws Exception {
		post(s, "item/publicItem", "title", title, "price", price, "descr", "好货", "isPublic", "1", "type", "1");
	}

	/** The seller's live goods, newest first. */
	protected static JsonArray items(User s) throws Exception {
		return post(null, "user/sellerHomepage", "userId", s.id).getAsJsonObject("itemList").getAsJsonArray("content");
	}

	/** The buyer's need (求购) of the title, 拼团, with two pictures. */
	protected static void need(User b, String title) throws Exception {
		post(b, "require/publicRequire", "title", title, "content", "要五百个", "way", "2");
	}

	/** The buyer's order of the seller's newest goods, brought to the state: 0 placed, 1 paid, 2 shipped (顺丰 SF1001), 3 received. */
	protected static long order(User buyer, User seller, int amount, int state) throws Exception {
		JsonObject o = post(buyer, "orders/commitOrders", "itemId", items(seller).get(0).getAsJsonObject().get("itemId").getAsString(),
				"amount", "" + amount, "receiveInfo", "李四13900000000广州市天河区1号", "remark", "尽快发货").getAsJsonObject("orders");
		String id = o.get("ordersId").getAsString();
		if (state >= 1) {
			server().credit(buyer.id, o.get("sum").getAsString());
			post(buyer, "payment/payWithBalance", "ordersId", id);
		}
		if (state >= 2) {
			post(seller, "orders/confirmDelivery", "ordersId", id, "logisticInfo", "顺丰 SF1001");
		}
		if (state >= 3) {
			post(buyer, "payment/confirmPay", "ordersId", id);
		}
		return Long.parseLong(id);
	}

	/** The buyer's review of the received order: rate 3 good, 2 medium, 1 bad. */
	protected static void review(User buyer, long order, String rate, String content) throws Exception {
		post(buyer, "comment/save", "ordersId", "" + order, "rate", rate, "content", content);
	}

	/** The order as the server gives it to the user. */
	protected static OrderInfoBean detail(User u, long order) throws Exception {
		return new Gson().fromJson(post(u, "orders/getOrdersDetail", "ordersId", "" + order).get("orders"), OrderInfoBean.class);
	}

	protected static String balance(User u) throws Exception {
		return post(u, "payment/getBalance").get("balance").getAsString();
	}

	/** The code the server sent to phone, once it has. */
	protected static String code(String phone) throws Exception {
		waitFor(() -> server().smsCode(phone) != null);
		return server().smsCode(phone);
	}

	/** A push message (JPush) of the type arrives. */
	protected static void push(String type, String text, String extra) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.addCategory("com.pelrara").putExtra(JPushInterface.EXTRA_TITLE, type)
				.putExtra(JPushInterface.EXTRA_MESSAGE, text).putExtra(JPushInterface.EXTRA_EXTRA, extra));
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

	/** The controllers of the activities launched, to bring one to the front again. */
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		controllers.put(c.get(), c);
		return c.get();
	}

	/** The activity started next (by from or another), once started: created and resumed as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) throws Exception {
		if (shadowOf(from).peekNextStartedActivity() == null) {
			waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		}
		Intent intent = shadowOf(from).getNextStartedActivity();
		return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** Clicks the view of this id and gives the activity that starts. */
	protected static <T extends Activity> T open(Activity activity, int id) throws Exception {
		click(activity, id);
		return next(activity);
	}

	/** Hands the result the child set to the parent that started it, and runs what that posts. */
	protected static void back(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Brings the screen to the front again, as when the one above it closes. */
	protected static <T extends Activity> T backTo(T activity) {
		controllers.get(activity).pause().stop().restart().start().resume();
		return activity;
	}

	/** The app from its start: the splash, then the screen it opens. */
	protected static <T extends Activity> T startApp() throws Exception {
		SplashActivity splash = launch(SplashActivity.class, new Intent());
		settle(900);
		return next(splash);
	}

	/** The app from its start, logged in, on the Mine tab. */
	protected static MainActivity mine() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.menu_mine);
		waitFor(() -> text(main).contains("关于我们"));
		return main;
	}

	/** Main, on the tab (or home sub-tab) of the button. */
	protected static MainActivity mainTab(int button) throws Exception {
		MainActivity main = launch(MainActivity.class, new Intent());
		click(main, button);
		settle(100);
		return main;
	}

	/** Main, Messages, the contacts button: the contacts screen. */
	protected static Activity contacts() throws Exception {
		return open(mainTab(R.id.menu_message), R.id.add_friends_button);
	}

	/** Main's markets list, then the market of the name. */
	protected static MarketUnderShopActivity market(String name) throws Exception {
		return openRow(launch(MainActivity.class, new Intent()), R.id.lv_market_frag, name);
	}

	/** Main, 沙河服装城, the seller's shop. */
	protected static SellerHomeActivity openShop(User s) throws Exception {
		return openRow(market("沙河服装城"), R.id.list_view, s.name);
	}

	/** The text of the TextViews shown in every row of the list (footers left out), as its adapter draws them. */
	protected static String rows(ListView list) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			text.append(visibleText(list.getAdapter().getView(i, null, list)));
		}
		return text.toString();
	}

	/** The position of the list's first row that shows the text. */
	protected static int index(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			if (visibleText(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Taps the row at the position (header rows counted) of the list, as its adapter draws it. */
	protected static void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	/** Taps the cell at the position of the grid, laid out, and lets its animation run. */
	protected static void tapCell(GridView grid, int position) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		grid.performItemClick(grid.getChildAt(position), position, position);
		settle(600);
	}

	/** Waits for the row that shows the text in the list of from, taps it and gives the screen it opens. */
	protected static <T extends Activity> T openRow(Activity from, int id, String text) throws Exception {
		ListView list = (ListView) from.findViewById(id);
		waitFor(() -> rows(list).contains(text));
		tap(list, index(list, text));
		return next(from);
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

	/** The text of the toast shown last. */
	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The popup window shown last. */
	protected static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The shown view of the id in the newest window that has one (popups and dialogs are windows of their own), or null. */
	protected static View popup(int id) {
		WindowManagerGlobal g = WindowManagerGlobal.getInstance();
		String[] names = g.getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--) {
			View v = g.getRootView(names[i]).findViewById(id);
			if (v != null && v.isShown()) {
				return v;
			}
		}
		return null;
	}

	/** Clicks the view of the id in the newest window that shows one, once it shows. */
	protected static void clickInPopup(int id) throws Exception {
		waitFor(() -> popup(id) != null);
		popup(id).performClick();
	}

	/** The login prompt shows; its button opens Login and closes the screen. */
	protected static void loginPromptOpensLogin(Activity a) throws Exception {
		clickInPopup(R.id.button_confirm);
		assertTrue(next(a) instanceof LoginActivity);
		assertTrue(a.isFinishing());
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

	/** Empties the device's media store. */
	protected static void gallery() {
		Media.images.clear();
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
