package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the app's backend data (the server replacement's state, see BackendServer): everything the
 * server kept, held in memory. Field names of the entity classes are the JSON keys of the app's beans;
 * transient fields are server-only and never sent.
 */
class Store {

	/** A user; the sent fields are UserInfoBean's. */
	static class User {
		int userId;
		String userType = "2", name = "", headPic = "", sex = "", phone4reg = "", phone4show = "", address = "",
				shopDesc = "", shopProperty = "", businessType = "", isAuth = "0", shopTitle = "", shopSubtitle = "",
				commentCount = "0", goodCommentRate = "0%";
		List<Map<String, Object>> picSellerList = new ArrayList<>();
		transient String password, token, operatorName, withdrawPw, identifyState = "未认证",
				bankName = "", bankCardNo = "", bankCardAccountName = "";
		transient int marketId;
		transient BigDecimal balance = BigDecimal.ZERO;
		transient Set<Integer> friends = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
		transient List<String> authPics = new ArrayList<>();
	}

	/** A goods item (ShopGoodsInfoBean); state 1 up, 0 down, -1 deleted. */
	static class Item {
		int itemId, userId;
		String title, descr = "";
		float price;
		List<Map<String, Object>> picItemList = new ArrayList<>();
		transient int state = 1;
		transient String isPublic, type;
	}

	/** A buyer's need, 求购 (BuyerReleaseGoodsInfoBean). */
	static class Need {
		int requireId, userIdBuyer, way, type;
		String title, content = "", readCount = "0";
		long time;
		List<Map<String, Object>> picRequireList = new ArrayList<>();
		transient boolean deleted;
	}

	/** An order (OrderInfoBean). */
	static class Order {
		long ordersId, orderTime;
		int itemId, amount, state, userIdBuyer, userIdSeller;
		float price, sum;
		String title, pic = "", sellerName = "", receiveInfo = "", remark = "", logisticInfo = "", logisticPic = "",
				payTime = "", realPayMoney = "", updatePriceTime = "", rate = "", content = "";
		transient boolean cancelled, removedByBuyer;
	}

	/** A comment (EvaluateInfoBean). */
	static class Comment {
		String commentId, itemId, content, buyerName, updateTime = "";
		int rate, userIdBuyer, userIdSeller;
		long time;
		transient long ordersId;
	}

	/** A receiving address (TakeDeliveryAddressInfoBean); type 1 is the default. */
	static class Address {
		int receiveingInfoId, type;
		String name, phone, address;
		transient int userId;
	}

	/** A row of the income statement (IncomeStatementInfo). */
	static class Row {
		String transactionType, transactionDate, transactionAmt, accountBalance;
		transient int userId;
	}

	/** A ship-on-behalf request (ReplaceDeliveryGoodsInfoBean); state "0" pending, "1" receipt sent, "2" refused. */
	static class Deliver {
		int id, numbers, userIdBuyer, userIdSeller;
		String deliveryCode, itemName, receiveInfo, itemPictures = "", logisticPictures = "", note = "",
				postage = "", state = "0", time;
	}

	/** What only an operator creates: read from seed.json. */
	static class Seed {
		String version = "", privacy = "";
		JsonArray businessTypes = new JsonArray(), markets = new JsonArray();
		List<User> users = new ArrayList<>();
	}

	final Seed seed;
	final Map<Integer, User> users = new LinkedHashMap<>();
	final List<Item> items = new ArrayList<>();
	final List<Need> needs = new ArrayList<>();
	final List<Order> orders = new ArrayList<>();
	final List<Comment> comments = new ArrayList<>();
	final List<Address> addresses = new ArrayList<>();
	final List<Row> journal = new ArrayList<>();
	final List<Deliver> delivers = new ArrayList<>();
	final List<Map<String, Object>> withdrawals = new ArrayList<>(), reports = new ArrayList<>(), devices = new ArrayList<>();
	final Map<String, String[]> codes = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Random random = new Random();
	int nextId = 100;

	Store() {
		InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
		try {
			seed = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create()
					.fromJson(new InputStreamReader(in, "UTF-8"), Seed.class);
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException("seed.json", e);
		}
		for (User u : seed.users)
			users.put(u.userId, u);
	}

	int id() {
		return ++nextId;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	User byPhone(String phone) {
		for (User u : users.values())
			if (u.phone4reg.equals(phone))
				return u;
		return null;
	}

	User byToken(String token) {
		if (token != null)
			for (User u : users.values())
				if (token.equals(u.token))
					return u;
		return null;
	}

	String newToken(User u) {
		return u.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
	}

	/** Makes a 4-digit code for the phone; there is no gateway, it stays here. */
	void sendCode(String phone) {
		codes.put(phone, new String[] { String.format("%04d", random.nextInt(10000)), "" + System.currentTimeMillis() });
	}

	/** Whether the code is the one last sent to the phone within ten minutes; it is not used up. */
	boolean codeOk(String phone, String code) {
		String[] c = phone == null ? null : codes.get(phone);
		return c != null && c[0].equals(code) && System.currentTimeMillis() - Long.parseLong(c[1]) < 600000;
	}

	/** Keeps an uploaded file under a name of its own and gives that name. */
	String save(byte[] data) {
		String ext = data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' ? ".png"
				: data.length > 3 && data[0] == 'G' && data[1] == 'I' ? ".gif" : ".jpg";
		String name = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + id() + ext;
		files.put(name, data);
		return name;
	}

	/** Adds amount (negative: takes it) to the balance and writes a statement row. */
	void book(User u, String type, BigDecimal amount) {
		u.balance = u.balance.add(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
		Row r = new Row();
		r.userId = u.userId;
		r.transactionType = type;
		r.transactionDate = now();
		r.transactionAmt = amount.abs().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		r.accountBalance = u.balance.toPlainString();
		journal.add(0, r);
	}

	/** Fills the user's comment figures and gives the user. */
	User info(User u) {
		int all = 0, good = 0;
		for (Comment c : comments)
			if (c.userIdSeller == u.userId) {
				all++;
				good += c.rate == 3 ? 1 : 0;
			}
		u.commentCount = "" + all;
		u.goodCommentRate = (all == 0 ? 0 : Math.round(good * 100f / all)) + "%";
		return u;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** The short form of a user that chat, contacts, blacklist and search read. */
	static Map<String, Object> brief(User u) {
		return map("userId", "" + u.userId, "name", u.name, "headPicture", u.headPic, "sex", u.sex, "userType", u.userType);
	}
}
