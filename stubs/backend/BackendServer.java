package backend;

import backend.Store.Address;
import backend.Store.Comment;
import backend.Store.Deliver;
import backend.Store.Item;
import backend.Store.Need;
import backend.Store.Order;
import backend.Store.User;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.map;

/**
 * Stand-in for the app's backend server (the hosts 203.0.113.1, .5 and .10 on port 8282, prefixes /lotus, /app,
 * /api and /shop), written from the app's callers. The JDK's HttpServer on
 * 127.0.0.1; requests reach it through Java's proxy settings and are routed on the operation, the last two path
 * segments, whatever the host or prefix. Every operation answers HTTP 200 JSON with code "0001" (success),
 * "0005" (not logged in / bad token) or another code with msg. Uploads are served back under /lotus/resource/ and
 * /app/resource/. State is in memory (Store), seeded from seed.json.
 */
public class BackendServer {

	interface Op {
		Map<String, Object> run(Req r);
	}

	/** A refusal: answered as {code, msg}. */
	static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String msg) {
			super(msg, null, false, false);
			this.code = code;
		}
	}

	static final Fail LOGIN = new Fail("0005", "登录已失效,请重新登录");
	static final byte[] EMPTY_ZIP = { 'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	static final int PAGE = 10;

	final Store st = new Store();
	final Map<String, Op> ops = new HashMap<>();
	final Gson gson = new Gson();
	HttpServer http;

	/** Starts a server with the seed data on 127.0.0.1 and a free port. */
	public static BackendServer start() {
		BackendServer s = new BackendServer();
		try {
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		s.http.createContext("/", s::handle);
		s.http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The last SMS code sent to the phone, or null. */
	public String smsCode(String phone) {
		synchronized (st) {
			String[] c = st.codes.get(phone);
			return c == null ? null : c[0];
		}
	}

	/** Credits a user's balance (a recharge, 充值). */
	public void credit(String userId, String amount) {
		synchronized (st) {
			st.book(user(Integer.parseInt(userId)), "充值", new BigDecimal(amount));
		}
	}

	/** The state of an order (0..4), -1 once cancelled. */
	public int orderState(long ordersId) {
		synchronized (st) {
			Order o = order(ordersId);
			return o.cancelled ? -1 : o.state;
		}
	}

	/** The id of the last order placed, 0 if none. */
	public long lastOrderId() {
		synchronized (st) {
			return st.orders.isEmpty() ? 0 : st.orders.get(st.orders.size() - 1).ordersId;
		}
	}

	/** Approves the seller's authentication under review (the operator's review), for a test's own call. */
	public void approveAuthentication(String userId) {
		synchronized (st) {
			User u = user(Integer.parseInt(userId));
			u.identifyState = "已认证";
			u.isAuth = "1";
		}
	}

	/** Sets the app version the server announces (operator data), for a test's own call. */
	public void version(String v) {
		synchronized (st) {
			st.seed.version = v;
		}
	}

	void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			byte[] body = read(x.getRequestBody());
			Matcher res = Pattern.compile("/(lotus|app)/resource/([^/]+)").matcher(path);
			if (path.endsWith(".do")) {
				send(x, 200, "application/json;charset=utf-8", gson.toJson(dispatch(path, x, body)).getBytes(StandardCharsets.UTF_8));
			} else if (res.matches()) {
				String n = res.group(2);
				byte[] f;
				synchronized (st) {
					f = st.files.get(n);
				}
				// the pictures seed.json names: plain placeholders shipped beside it
				InputStream seedPicture = f == null ? BackendServer.class.getResourceAsStream("pictures/" + n) : null;
				if (seedPicture != null)
					f = read(seedPicture);
				send(x, f == null ? 404 : 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg", f);
			} else if (path.matches("/(lotus/android/LotusEcshop|api/android/shop)\\.apk")) {
				send(x, 200, "application/vnd.android.package-archive", EMPTY_ZIP);
			} else if (path.endsWith("/privacy.htm")) {
				send(x, 200, "text/html;charset=utf-8", st.seed.privacy.getBytes(StandardCharsets.UTF_8));
			} else {
				send(x, 404, "text/plain", null);
			}
		} finally {
			x.close();
		}
	}

	Map<String, Object> dispatch(String path, HttpExchange x, byte[] body) {
		String[] seg = path.substring(0, path.length() - 3).split("/");
		Op op = seg.length < 2 ? null : ops.get(seg[seg.length - 2] + "/" + seg[seg.length - 1]);
		try {
			if (op == null)
				throw new Fail("0002", "未知操作");
			Req r = new Req(x.getRequestURI().getRawQuery(), x.getRequestHeaders().getFirst("Content-Type"), body);
			synchronized (st) {
				return op.run(r);
			}
		} catch (Fail f) {
			return map("code", f.code, "msg", f.getMessage());
		} catch (RuntimeException e) {
			return map("code", "0002", "msg", "请求参数错误");
		}
	}

	static byte[] read(InputStream in) throws IOException {
		return Okio.buffer(Okio.source(in)).readByteArray();
	}

	static void send(HttpExchange x, int status, String type, byte[] data) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, data == null ? -1 : data.length);
		if (data != null) {
			OutputStream o = x.getResponseBody();
			o.write(data);
			o.close();
		}
	}

	/** A request's parameters (query, form, multipart text parts or a JSON object) and uploaded files. */
	class Req {
		final Map<String, String> p = new HashMap<>();
		final List<byte[]> files = new ArrayList<>();

		Req(String query, String type, byte[] body) {
			form(query);
			String text = new String(body, StandardCharsets.UTF_8);
			Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
			if (type != null && type.contains("multipart/") && b.find())
				multipart(body, b.group(1));
			else if (text.trim().startsWith("{"))
				for (Map.Entry<String, JsonElement> e : gson.fromJson(text, JsonObject.class).entrySet())
					p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
			else
				form(text);
		}

		void form(String s) {
			if (s != null)
				for (String kv : s.split("&")) {
					int i = kv.indexOf('=');
					if (i > 0)
						try {
							p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
						} catch (Exception e) {
							// a malformed pair is left out
						}
				}
		}

		void multipart(byte[] b, String boundary) {
			byte[] d = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int i = find(b, Arrays.copyOfRange(d, 2, d.length), 0);
			while (i >= 0) {
				int s = i + d.length - 2;
				if (s + 1 >= b.length || b[s] == '-' && b[s + 1] == '-')
					return;
				int h = find(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), s);
				int e = h < 0 ? -1 : find(b, d, h + 4);
				if (e < 0)
					return;
				String head = new String(b, s, h - s, StandardCharsets.UTF_8);
				byte[] data = Arrays.copyOfRange(b, h + 4, e);
				String name = attr(head, "name"), file = attr(head, "filename");
				if (file == null && name != null)
					p.put(name, new String(data, StandardCharsets.UTF_8));
				else if (file != null && data.length > 0 && !"null".equals(file))
					files.add(data);
				i = e + 2;
			}
		}

		/** The value, null when missing, empty or "null". */
		String s(String k) {
			String v = p.get(k);
			return v == null || v.trim().isEmpty() || "null".equals(v) ? null : v.trim();
		}

		String s(String k, String def) {
			String v = s(k);
			return v == null ? def : v;
		}

		/** The value, or a refusal with msg. */
		String need(String k, String msg) {
			String v = s(k);
			if (v == null)
				throw new Fail("0002", msg);
			return v;
		}

		int i(String k) {
			return (int) l(k);
		}

		long l(String k) {
			try {
				return Long.parseLong(s(k, "x"));
			} catch (NumberFormatException e) {
				throw new Fail("0002", "参数错误");
			}
		}

		BigDecimal money(String k) {
			try {
				return new BigDecimal(s(k, "").replaceAll("[^0-9.\\-E]", ""));
			} catch (NumberFormatException e) {
				throw new Fail("0002", "金额格式不正确");
			}
		}

		int page() {
			try {
				return Math.max(1, Integer.parseInt(s("pageNo", "1")));
			} catch (NumberFormatException e) {
				return 1;
			}
		}

		/** The logged-in user whose token this is, whoever the request is about. */
		User tokenUser() {
			User u = st.byToken(s("token"));
			if (u == null)
				throw LOGIN;
			return u;
		}

		/** The acting user (userId, else userIdBuyer, else userIdSeller), who must own the token. */
		User me() {
			String id = s("userId", s("userIdBuyer", s("userIdSeller")));
			User u = tokenUser();
			if (!String.valueOf(u.userId).equals(id))
				throw LOGIN;
			return u;
		}

		/** The stored names of the uploaded files. */
		List<String> saveFiles(int min, String msg) {
			if (files.size() < min)
				throw new Fail("0002", msg);
			List<String> l = new ArrayList<>();
			for (byte[] f : files)
				l.add(st.save(f));
			return l;
		}
	}

	static int find(byte[] b, byte[] d, int from) {
		outer: for (int i = Math.max(0, from); i <= b.length - d.length; i++) {
			for (int j = 0; j < d.length; j++)
				if (b[i + j] != d[j])
					continue outer;
			return i;
		}
		return -1;
	}

	static String attr(String head, String k) {
		Matcher m = Pattern.compile("\\b" + k + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> m = map("code", "0001", "msg", "操作成功");
		m.putAll(map(kv));
		return m;
	}

	static Fail fail(String msg) {
		return new Fail("0002", msg);
	}

	static <T> List<T> page(List<T> l, Req r) {
		int from = (r.page() - 1) * PAGE;
		return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
	}

	static Map<String, Object> content(List<?> l) {
		return map("content", l);
	}

	User user(int id) {
		User u = st.users.get(id);
		if (u == null)
			throw fail("用户不存在");
		return u;
	}

	JsonObject market(int id) {
		for (JsonElement e : st.seed.markets) {
			JsonObject m = e.getAsJsonObject().deepCopy();
			if (m.get("marketId").getAsInt() == id) {
				int n = 0;
				for (User u : st.users.values())
					n += u.marketId == id && "1".equals(u.userType) ? 1 : 0;
				m.addProperty("sellerNum", n);
				m.remove("notices");
				return m;
			}
		}
		throw fail("市场不存在");
	}

	Item item(int id) {
		for (Item it : st.items)
			if (it.itemId == id && it.state != -1)
				return it;
		throw fail("该商品已删除");
	}

	Item ownItem(Req r, User u) {
		Item it = item(r.i("itemId"));
		if (it.userId != u.userId)
			throw fail("不是您的商品");
		return it;
	}

	Need need(Req r, User owner) {
		for (Need n : st.needs)
			if (n.requireId == r.i("requireId") && !n.deleted) {
				if (owner != null && n.userIdBuyer != owner.userId)
					throw fail("不是您的求购");
				return n;
			}
		throw fail("该求购已删除");
	}

	Order order(long id) {
		for (Order o : st.orders)
			if (o.ordersId == id)
				return o;
		throw fail("订单不存在");
	}

	/** The order of ordersId, not cancelled, whose party u is (buyer if asked, else seller, else either), in one of the states. */
	Order order(Req r, User u, Boolean buyer, int... states) {
		Order o = order(r.l("ordersId"));
		boolean isBuyer = o.userIdBuyer == u.userId && !o.removedByBuyer, isSeller = o.userIdSeller == u.userId;
		if (o.cancelled || !(buyer == null ? isBuyer || isSeller : buyer ? isBuyer : isSeller))
			throw fail("订单不存在");
		for (int s : states)
			if (o.state == s)
				return o;
		if (states.length > 0)
			throw fail("订单状态已改变,请刷新");
		return o;
	}

	Address address(Req r, User u) {
		for (Address a : st.addresses)
			if (a.receiveingInfoId == r.i("receiveingInfoId") && a.userId == u.userId)
				return a;
		throw fail("收货地址不存在");
	}

	Deliver deliver(Req r) {
		for (Deliver d : st.delivers)
			if (d.id == r.i("deliverInsteadId"))
				return d;
		throw fail("代发货申请不存在");
	}

	List<Map<String, Object>> pics(List<String> paths, String idKey, Object... kv) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (String p : paths) {
			Map<String, Object> m = map(idKey, st.id(), "path", p, "time", Store.now());
			m.putAll(map(kv));
			l.add(m);
		}
		return l;
	}

	void item(Item it, Req r) {
		String title = r.need("title", "请填写商品标题");
		float price = r.money("price").floatValue();
		it.picItemList = pics(r.saveFiles(1, "请上传商品图片"), "picItemId", "itemId", it.itemId, "width", 0, "height", 0);
		it.title = title;
		it.price = price;
		it.descr = r.s("descr", "");
		it.isPublic = r.s("isPublic");
		it.type = r.s("type");
	}

	void need(Need n, Req r) {
		String title = r.need("title", "请填写标题");
		int way = "1".equals(r.s("way")) ? 1 : 2;
		n.picRequireList = pics(r.saveFiles(1, "请上传图片"), "picRequireId", "requireId", n.requireId);
		n.title = title;
		n.way = way;
		n.content = r.s("content", "");
	}

	List<Item> items(User u, String keyword) {
		List<Item> l = new ArrayList<>();
		for (int i = st.items.size() - 1; i >= 0; i--) {
			Item it = st.items.get(i);
			if (it.state == 1 && (u == null || it.userId == u.userId)
					&& (keyword == null || it.title.contains(keyword) || it.descr.contains(keyword)))
				l.add(it);
		}
		return l;
	}

	List<Need> needs(Integer userId) {
		List<Need> l = new ArrayList<>();
		for (int i = st.needs.size() - 1; i >= 0; i--) {
			Need n = st.needs.get(i);
			if (!n.deleted && (userId == null || n.userIdBuyer == userId))
				l.add(n);
		}
		return l;
	}

	Map<String, Object> orders(Req r, boolean buyer) {
		User u = r.me();
		String filter = r.s("state", "0");
		List<String> states = Arrays.asList((buyer && "0".equals(filter) ? "0,1,2,3" : filter).split(","));
		int[] count = new int[5];
		List<Order> l = new ArrayList<>();
		for (int i = st.orders.size() - 1; i >= 0; i--) {
			Order o = st.orders.get(i);
			if (o.cancelled || (buyer ? o.userIdBuyer != u.userId || o.removedByBuyer : o.userIdSeller != u.userId))
				continue;
			count[o.state]++;
			if (states.contains("" + o.state))
				l.add(o);
		}
		return ok("count0", count[0], "count1", count[1], "count2", count[2], "count3", count[3], "count4", count[4],
				"ordersList", page(l, r));
	}

	/** The answer to login and completeReg: a new token and the whole profile. */
	Map<String, Object> login(User u) {
		return ok("msg", "登录成功", "token", st.newToken(u), "user", st.info(u));
	}

	void phoneUnused(String phone) {
		if (!phone.matches("1\\d{10}"))
			throw fail("手机号格式不正确");
		if (st.byPhone(phone) != null)
			throw fail("该手机号已注册");
	}

	void code(Req r, String phone) {
		if (!st.codeOk(phone, r.s("validateCode")))
			throw fail("验证码不正确");
	}

	Map<String, Object> blocked(User u) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (int id : u.blocked)
			l.add(map("userId", "" + id, "name", user(id).name, "headPicture", user(id).headPic));
		return ok("blockedList", l);
	}

	{
		// registration, login, password, SMS
		on("register/validatePhonePwd", r -> {
			phoneUnused(r.need("phone", "请输入手机号"));
			r.need("password", "请输入密码");
			return ok();
		});
		on("register/sendValidateCode", r -> {
			String phone = r.need("phone", "请输入手机号");
			if (!phone.matches("1\\d{10}"))
				throw fail("手机号格式不正确");
			st.sendCode(phone);
			return ok("msg", "验证码已发");
		});
		on("register/validateCode", r -> {
			code(r, r.s("phone"));
			return ok();
		});
		on("register/completeReg", r -> {
			String phone = r.need("phone", "请输入手机号");
			phoneUnused(phone);
			code(r, phone);
			User u = new User();
			u.userId = st.id();
			u.phone4reg = u.name = phone;
			u.password = r.need("password", "请输入密码");
			u.userType = "1".equals(r.s("userType")) ? "1" : "2";
			u.businessType = r.s("businessType", "");
			st.users.put(u.userId, u);
			st.codes.remove(phone);
			return login(u);
		});
		on("register/login", r -> {
			User u = st.byPhone(r.need("phone", "请输入手机号"));
			if (u == null)
				throw fail("该手机号未注册");
			if (!u.password.equals(r.s("password")))
				throw fail("密码错误");
			return login(u);
		});
		on("register/reSetPassword", r -> {
			String phone = r.need("phone", "请输入手机号");
			if (!st.codeOk(phone, r.s("validateCode")))
				throw new Fail("-1", "验证码错误");
			User u = st.byPhone(phone);
			if (u == null)
				throw fail("该手机号未注册");
			u.password = r.need("password", "请输入密码");
			u.token = null;
			st.codes.remove(phone);
			return ok();
		});
		on("register/sendValidateCodeByUserId", r -> {
			st.sendCode(r.me().phone4reg);
			return ok("msg", "验证码已发");
		});

		// user profile
		on("user/getUserDetailById", r -> ok("user", Store.brief(user(r.i("userId")))));
		on("user/getUserDetail", r -> ok("user", st.info(r.me())));
		on("user/sellerHomepage", r -> {
			User u = user(r.i("userId"));
			return ok("user", st.info(u), "itemList", content(page(items(u, null), r)));
		});
		on("user/updateName", r -> {
			r.me().name = r.need("name", "请输入昵称");
			return ok();
		});
		on("user/updateSex", r -> {
			r.me().sex = "1".equals(r.s("sex")) ? "1" : "0";
			return ok();
		});
		on("user/updateAddress", r -> {
			r.me().address = r.need("address", "请填写地址");
			return ok();
		});
		on("user/updatePhone4show", r -> {
			r.me().phone4show = r.need("phone", "请输入手机号");
			return ok();
		});
		on("user/updatePhone4reg", r -> {
			User u = r.me();
			String phone = r.need("phone", "请输入手机号");
			phoneUnused(phone);
			code(r, phone);
			u.phone4reg = phone;
			st.codes.remove(phone);
			return ok();
		});
		on("user/updateShopDesc", r -> {
			r.me().shopDesc = r.s("shopDesc", "");
			return ok();
		});
		on("user/updateShopProperty", r -> {
			r.me().shopProperty = r.need("shopProperty", "请选择店铺属性");
			return ok();
		});
		on("user/updateBusinessType", r -> {
			r.me().businessType = r.need("businessType", "请选择经营类目");
			return ok();
		});
		on("user/updateHeadPic", r -> {
			User u = r.me();
			u.headPic = r.saveFiles(1, "请选择头像").get(0);
			return ok("headPicture", u.headPic);
		});
		on("user/sellerIdentify", r -> {
			User u = r.me();
			if (!"1".equals(u.userType))
				throw fail("只有卖家可以认证");
			int market = r.i("marketId");
			market(market);
			String name = r.need("operatorName", "请填写经营者姓名");
			u.authPics = r.saveFiles(1, "请上传认证照片");
			u.marketId = market;
			u.operatorName = name;
			// under review until the operator approves it (approveAuthentication)
			u.identifyState = "认证中";
			return ok();
		});
		on("user/getSellerIdentifyState", r -> ok("state", user(r.i("userId")).identifyState));
		on("user/savePicAndTitle", r -> {
			User u = r.me();
			u.shopTitle = r.s("shopTitle", "");
			u.shopSubtitle = r.s("shopSubtitle", "");
			u.picSellerList = pics(r.saveFiles(0, ""), "picSellerId", "userId", u.userId);
			return ok();
		});
		on("user/picSellerDeleteById", r -> {
			User u = r.me();
			int id = r.i("picSellerId");
			if (!u.picSellerList.removeIf(m -> m.get("picSellerId").equals(id)))
				throw fail("图片不存在");
			return ok();
		});

		// contacts and blacklist
		on("contacts/save", r -> {
			User u = r.me(), f = user(r.i("userIdFriend"));
			if (f == u)
				throw fail("不能添加自己为好友");
			if (u.friends.contains(f.userId))
				throw fail("你们已经是好友关系");
			if (f.blocked.contains(u.userId))
				throw fail("对方已将你拉黑");
			u.blocked.remove(f.userId);
			u.friends.add(f.userId);
			f.friends.add(u.userId);
			return ok("msg", "添加成功");
		});
		on("contacts/delectFriend", r -> {
			User u = r.me(), f = user(r.i("userIdFriend"));
			if (!u.friends.remove(f.userId))
				throw fail("对方不是你的好友");
			f.friends.remove(u.userId);
			return ok();
		});
		on("contacts/getFriendList", r -> {
			User u = r.me();
			List<Map<String, Object>> l = new ArrayList<>();
			for (int id : u.friends)
				if (!u.blocked.contains(id))
					l.add(Store.brief(user(id)));
			return ok("friendList", l);
		});
		on("contacts/addToBlockedList", r -> {
			User u = r.me(), f = user(r.i("userIdFriend"));
			if (f == u)
				throw fail("不能拉黑自己");
			u.blocked.add(f.userId);
			u.friends.remove(f.userId);
			f.friends.remove(u.userId);
			return ok("msg", "拉黑成功");
		});
		on("contacts/getBlockedList", r -> blocked(r.me()));
		on("contacts/removeBlocked", r -> {
			User u = r.me();
			if (!u.blocked.remove(r.i("userIdFriend")))
				throw fail("对方不在黑名单中");
			return blocked(u);
		});
		on("contacts/searchUser", r -> {
			String k = r.s("keyword");
			List<Map<String, Object>> l = new ArrayList<>();
			for (User u : st.users.values())
				if (k != null && (u.name.contains(k) || u.phone4reg.equals(k)))
					l.add(Store.brief(u));
			return ok("userList", page(l, r));
		});

		// markets and business types
		on("market/showAll", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonElement e : st.seed.markets)
				l.add(market(e.getAsJsonObject().get("marketId").getAsInt()));
			return ok("marketList", l);
		});
		on("market/getMarketDetail", r -> {
			JsonObject m = market(r.i("marketId"));
			String prop = r.s("shopProperty");
			List<Map<String, Object>> l = new ArrayList<>();
			List<User> shops = new ArrayList<>(st.users.values());
			Collections.reverse(shops); // newest shops first, as goods and needs
			for (User u : shops)
				if (u.marketId == r.i("marketId") && "1".equals(u.userType) && (prop == null || prop.equals(u.shopProperty))) {
					int deals = 0;
					for (Order o : st.orders)
						deals += o.userIdSeller == u.userId && o.state >= 3 ? 1 : 0;
					st.info(u);
					l.add(map("userId", u.userId, "marketId", u.marketId, "name", u.name, "headPic", u.headPic, "shopDesc",
							u.shopDesc, "commentCount", u.commentCount, "goodCommentRate", u.goodCommentRate, "dealCount", deals));
				}
			return ok("market", m, "userList", page(l, r));
		});
		on("market/getMarketNotice", r -> {
			int id = r.i("marketId");
			market(id);
			for (JsonElement e : st.seed.markets)
				if (e.getAsJsonObject().get("marketId").getAsInt() == id && e.getAsJsonObject().has("notices"))
					return ok("market", e.getAsJsonObject().get("notices"));
			return ok("market", new ArrayList<>());
		});
		on("market/marketIntroduction", r -> ok("market", market(r.i("marketId"))));
		on("commonValue/findAllBusinessType", r -> ok("businessTypeList", st.seed.businessTypes));

		// goods
		on("item/publicItem", r -> {
			User u = r.me();
			if (!"1".equals(u.userType))
				throw fail("只有卖家可以发布商品");
			Item it = new Item();
			it.itemId = st.id();
			it.userId = u.userId;
			item(it, r);
			st.items.add(it);
			return ok();
		});
		on("item/editItem", r -> {
			User u = r.me();
			item(ownItem(r, u), r);
			return ok();
		});
		on("item/updateUpDownState", r -> {
			User u = r.me();
			Item it = ownItem(r, u);
			it.state = r.i("state");
			return ok("msg", it.state == -1 ? "删除成功" : "操作成功");
		});
		on("item/itemDetail", r -> ok("item", item(r.i("itemId"))));
		on("item/searchItems", r -> ok("itemList2", content(page(items(null, r.s("keyword", "")), r))));

		// buyers' needs
		on("require/publicRequire", r -> {
			Need n = new Need();
			n.userIdBuyer = r.me().userId;
			n.requireId = st.id();
			n.time = System.currentTimeMillis();
			need(n, r);
			st.needs.add(n);
			return ok();
		});
		on("require/editRequire", r -> {
			need(need(r, r.me()), r);
			return ok();
		});
		on("require/getNewRequires", r -> {
			if (!"-1".equals(r.s("userId", "-1")))
				r.me();
			return ok("requireList2", content(page(needs(null), r)));
		});
		on("require/getMyRequires", r -> {
			r.tokenUser();
			return ok("requireList2", content(page(needs(r.i("userId")), r)));
		});
		on("require/requireDetail", r -> {
			r.me();
			Need n = need(r, null);
			n.readCount = "" + (Integer.parseInt(n.readCount) + 1);
			return ok("require", n);
		});
		on("require/delRequires", r -> {
			need(r, r.me()).deleted = true;
			return ok("msg", "删除成功");
		});

		// orders
		on("orders/commitOrders", r -> {
			User u = r.me();
			Item it = item(r.i("itemId"));
			if (it.state != 1)
				throw fail("该商品已下架");
			if (it.userId == u.userId)
				throw fail("不能购买自己的商品");
			Order o = new Order();
			o.ordersId = 10000 + st.id();
			o.itemId = it.itemId;
			o.userIdBuyer = u.userId;
			o.userIdSeller = it.userId;
			o.sellerName = user(it.userId).name;
			o.title = r.s("title", it.title);
			o.amount = r.i("amount");
			if (o.amount < 1)
				throw fail("购买数量不正确");
			o.price = r.s("price") == null ? it.price : r.money("price").floatValue();
			o.sum = r.s("sum") == null ? o.price * o.amount : r.money("sum").floatValue();
			o.receiveInfo = r.need("receiveInfo", "请填写收货信息");
			o.remark = r.s("remark", "");
			o.pic = r.s("picPath", it.picItemList.isEmpty() ? "" : (String) it.picItemList.get(0).get("path"));
			o.orderTime = System.currentTimeMillis();
			st.orders.add(o);
			return ok("orders", o);
		});
		on("orders/getOrdersDetail", r -> ok("orders", order(r, r.me(), null)));
		on("orders/getOrderByUserIdBuyer", r -> orders(r, true));
		on("orders/getOrderByUserIdSeller", r -> orders(r, false));
		on("orders/updateTotalPrice", r -> {
			Order o = order(r, r.me(), false, 0);
			BigDecimal sum = r.money("sum");
			if (sum.signum() <= 0)
				throw fail("金额不正确");
			o.sum = sum.floatValue();
			o.updatePriceTime = Store.now();
			return ok();
		});
		on("orders/cancelOrders", r -> {
			order(r, r.me(), true, 0).cancelled = true;
			return ok("msg", "撤销订单成功");
		});
		on("orders/confirmDelivery", r -> {
			Order o = order(r, r.me(), false, 1);
			String info = r.need("logisticInfo", "请填写物流信息");
			o.logisticPic = String.join(",", r.saveFiles(1, "请上传物流照片"));
			o.logisticInfo = info;
			o.state = 2;
			return ok();
		});
		on("orders/remove", r -> {
			order(r, r.me(), true, 4).removedByBuyer = true;
			return ok();
		});

		// payment and wallet
		on("payment/getBalance", r -> ok("balance", r.me().balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
		on("payment/payWithBalance", r -> {
			User u = r.me();
			Order o = order(r, u, true, 0);
			BigDecimal sum = new BigDecimal(Float.toString(o.sum));
			if (r.s("amount") != null && r.money("amount").compareTo(sum) != 0)
				throw fail("支付金额与订单金额不符");
			if (u.balance.compareTo(sum) < 0)
				throw fail("余额不足");
			st.book(u, "付款", sum.negate());
			o.state = 1;
			o.payTime = Store.now();
			o.realPayMoney = sum.toPlainString();
			return ok();
		});
		on("payment/confirmPay", r -> {
			Order o = order(r, r.me(), true, 2);
			st.book(user(o.userIdSeller), "收入", new BigDecimal(Float.toString(o.sum)));
			o.state = 3;
			return ok();
		});
		on("payment/incomeDetail", r -> {
			User u = r.me();
			List<Store.Row> l = new ArrayList<>();
			for (Store.Row w : st.journal)
				if (w.userId == u.userId)
					l.add(w);
			return ok("journalAccountList", page(l, r));
		});
		on("payment/getWithdrawInfo", r -> {
			User u = r.me();
			return ok("withdrawInfo", map("balance", u.balance.doubleValue(), "bankName", u.bankName, "bankCardNo", u.bankCardNo,
					"bankCardAccountName", u.bankCardAccountName));
		});
		on("payment/withdrawAccountSetup", r -> {
			User u = r.me();
			String bank = r.need("bankName", "请选择银行"), no = r.need("bankCardNo", "请填写银行卡号"),
					name = r.need("bankCardAccountName", "请填写开户人姓名"), pw = r.need("withdrawPw", "请设置提现密码");
			if (pw.length() < 6)
				throw fail("提现密码至少6位");
			code(r, u.phone4reg);
			st.codes.remove(u.phone4reg);
			u.bankName = bank;
			u.bankCardNo = no;
			u.bankCardAccountName = name;
			u.withdrawPw = pw;
			return ok();
		});
		on("payment/withdraw", r -> {
			User u = r.me();
			if (u.bankCardNo.isEmpty())
				throw fail("请先设置提现账户");
			if (!u.withdrawPw.equals(r.s("withdrawPw")))
				throw fail("提现密码错误");
			code(r, u.phone4reg);
			BigDecimal amount = r.money("amount");
			if (amount.signum() <= 0 || amount.compareTo(u.balance) > 0)
				throw fail("提现金额不正确");
			st.codes.remove(u.phone4reg);
			st.book(u, "提现", amount.negate());
			Map<String, Object> w = map("bankCardNo", u.bankCardNo, "bankName", u.bankName, "bankCardAccountName",
					u.bankCardAccountName, "amountWithdraw", amount.toPlainString());
			st.withdrawals.add(map("userId", u.userId, "time", Store.now(), "withdraw", w));
			return ok("withdraw", w);
		});

		// comments
		on("comment/save", r -> {
			User u = r.me();
			Order o = order(r, u, true, 3);
			Comment c = new Comment();
			c.commentId = "" + st.id();
			c.ordersId = o.ordersId;
			c.itemId = "" + o.itemId;
			c.userIdBuyer = u.userId;
			c.userIdSeller = o.userIdSeller;
			c.buyerName = u.name;
			c.time = System.currentTimeMillis();
			comment(c, o, r);
			st.comments.add(c);
			o.state = 4;
			return ok("msg", "评价成功");
		});
		on("comment/updateByOrdersId", r -> {
			Order o = order(r, r.me(), true, 4);
			for (Comment c : st.comments)
				if (c.ordersId == o.ordersId) {
					comment(c, o, r);
					c.updateTime = Store.now();
					return ok();
				}
			throw fail("评价不存在");
		});
		on("comment/getCommentByUserIdSeller", r -> {
			int seller = r.i("userId");
			int[] n = new int[4];
			List<Comment> l = new ArrayList<>();
			for (int i = st.comments.size() - 1; i >= 0; i--) {
				Comment c = st.comments.get(i);
				if (c.userIdSeller == seller) {
					l.add(c);
					n[c.rate]++;
				}
			}
			return ok("commentList", page(l, r), "goodCounts", n[3], "midCounts", n[2], "badCounts", n[1]);
		});

		// receiving addresses
		on("receivingInfo/save", r -> {
			User u = r.me();
			Address a = new Address();
			a.receiveingInfoId = st.id();
			a.userId = u.userId;
			address(a, r);
			a.type = 1;
			for (Address b : st.addresses)
				if (b.userId == u.userId)
					a.type = 0;
			st.addresses.add(a);
			return ok();
		});
		on("receivingInfo/getReceivingInfos", r -> {
			User u = r.me();
			List<Address> l = new ArrayList<>();
			for (Address a : st.addresses)
				if (a.userId == u.userId)
					l.add(a);
			return ok("receivingInfoList", l);
		});
		on("receivingInfo/edit", r -> {
			address(address(r, r.me()), r);
			return ok();
		});
		on("receivingInfo/setDefaultReceivingInfo", r -> {
			User u = r.me();
			Address d = address(r, u);
			for (Address a : st.addresses)
				if (a.userId == u.userId)
					a.type = a == d ? 1 : 0;
			return ok();
		});

		// ship-on-behalf
		on("deliverInstead/save", r -> {
			Deliver d = new Deliver();
			d.userIdBuyer = user(r.i("userIdBuyer")).userId;
			d.userIdSeller = user(r.i("userIdSeller")).userId;
			d.deliveryCode = r.s("deliveryCode", "");
			d.itemName = r.need("itemName", "请填写商品名称");
			d.numbers = r.i("numbers");
			d.receiveInfo = r.need("receiveInfo", "请填写收货信息");
			d.itemPictures = String.join(",", r.saveFiles(1, "请上传商品图片"));
			d.id = st.id();
			d.time = Store.now();
			st.delivers.add(d);
			return ok("deliverInstead2", d);
		});
		on("deliverInstead/findOne", r -> ok("deliverInstead", deliver(r)));
		on("deliverInstead/refuse", r -> {
			Deliver d = deliver(r);
			if (!"0".equals(d.state))
				throw fail("该申请已处理");
			d.state = "2";
			return ok();
		});
		on("deliverInstead/update", r -> {
			Deliver d = deliver(r);
			if (!"0".equals(d.state))
				throw fail("该申请已处理");
			d.note = r.need("note", "请填写物流信息");
			d.postage = r.s("postage", "0");
			d.logisticPictures = String.join(",", r.saveFiles(1, "请上传物流照片"));
			d.state = "1";
			return ok();
		});

		// miscellaneous
		on("report/save", r -> {
			User u = r.me();
			st.reports.add(map("userId", u.userId, "beReportedUserIdStr", r.need("beReportedUserIdStr", "请选择举报对象"),
					"content", r.need("content", "请选择举报原因"), "time", Store.now()));
			return ok("msg", "举报成功");
		});
		on("tongji/save", r -> {
			st.devices.add(map("deviceId", r.s("deviceId", ""), "userId", r.s("userId", ""), "time", Store.now()));
			return ok();
		});
		on("versions/getVersion", r -> ok("version", st.seed.version));
	}

	void on(String op, Op h) {
		ops.put(op, h);
	}

	static void comment(Comment c, Order o, Req r) {
		int rate = r.i("rate");
		if (rate < 1 || rate > 3)
			throw fail("请选择评价");
		o.content = c.content = r.need("content", "请填写评价内容");
		o.rate = "" + (c.rate = rate);
	}

	static void address(Address a, Req r) {
		a.name = r.need("name", "请填写收货人");
		a.phone = r.need("phone", "请填写联系电话");
		a.address = r.need("address", "请填写收货地址");
	}
}
