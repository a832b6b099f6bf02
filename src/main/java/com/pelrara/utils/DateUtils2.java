/*
 * Mixed helpers used by the UI: date formatting in a cached time zone, lenient number parsing,
 * per-character input filtering, login and role flags read from ConfigPrefs, picture path
 * normalising, rating and title labels, and status bar height. Most public methods are aliases
 * that forward to one implementation, so a change in behaviour belongs in the implementation, not
 * the alias. Every formatter uses the zone last read into the static timeZone by init.
 */
package com.pelrara.utils;

import android.content.Context;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 通用工具: 时间格式化、数字解析、输入字符过滤、登录状态、图片路径
 */
public class DateUtils2 {

	private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

	// 时区在启动和每次回到前台时重新读取
	private static TimeZone timeZone = TimeZone.getDefault();

	public static void init() {
		timeZone = TimeZone.getDefault();
	}

	public static void reset() {
		init();
	}

	/**
	 * 退出登录: 清除用户和联系人缓存
	 */
	public static void clearData() {
		Context context = AppUtils.getContext();
		ConfigPrefs.putInt2(context, "userId", 0);
		ConfigPrefs.putString2(context, "contacts_cache", "");
	}

	public static boolean isLoggedIn() {
		return ConfigPrefs.getBoolean2(AppUtils.getContext(), "already_login_flag");
	}

	public static boolean isLogin() {
		return isLoggedIn();
	}

	// 未登录不能聊天
	public static boolean isChatEnabled() {
		return isLoggedIn();
	}

	// userType "2" 为买家, "1" 为卖家
	public static boolean isBuyer() {
		// Any other value, including a missing one or "1", counts as not a buyer.
		return "2".equals(ConfigPrefs.getString2(AppUtils.getContext(), "userType"));
	}

	/**
	 * 按格式显示时间, 格式为空时用 yyyy-MM-dd HH:mm
	 */
	public static String formatDate(long time, String pattern) {
		// A new SimpleDateFormat is made on each call, because that class is not thread-safe and
		// must not be shared.
		SimpleDateFormat format = new SimpleDateFormat(
				pattern == null || pattern.length() == 0 ? DEFAULT_PATTERN : pattern, Locale.CHINA);
		format.setTimeZone(timeZone);
		return format.format(new Date(time));
	}

	public static String formatTime(long time, String pattern) {
		return formatDate(time, pattern);
	}

	/**
	 * 消息时间: 当天只显示时分, 当年显示月日时分, 否则显示完整日期
	 */
	public static String formatDate(Date date) {
		Calendar now = Calendar.getInstance(timeZone);
		Calendar then = Calendar.getInstance(timeZone);
		then.setTime(date);
		String pattern = DEFAULT_PATTERN;
		// The year is compared first, so the same day of the year in another year still shows the
		// full date.
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			pattern = now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
		}
		return formatDate(date.getTime(), pattern);
	}

	public static String formatTime(Date date) {
		return formatDate(date);
	}

	/**
	 * 代发货单号: 时间戳生成
	 */
	public static String format(long time) {
		return formatDate(time, "yyyyMMddHHmmss");
	}

	/**
	 * 金额等数字文本转 double, 无法解析时为 0
	 */
	public static double parseDouble(String number) {
		try {
			// A null input throws inside the try and also yields 0; " 12.5 " parses to 12.5 after
			// trimming.
			return Double.parseDouble(number.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static double parseNumber(String number) {
		return parseDouble(number);
	}

	public static double toDouble(String number) {
		return parseDouble(number);
	}

	/**
	 * 表情和特殊符号 (代理对、符号、变体选择符、连接符) 不允许输入
	 */
	public static boolean isSpecialChar(char c) {
		// Works on single chars, so each half of a surrogate pair is rejected on its own, and a
		// char-by-char filter drops the whole pair.
		return Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL
				|| (c >= 0xFE00 && c <= 0xFE0F) || c == 0x200D || c == 0x20E3;
	}

	public static boolean isInvalidChar(char c) {
		return isSpecialChar(c);
	}

	public static boolean isForbiddenChar(char c) {
		return isSpecialChar(c);
	}

	public static boolean isFilteredChar(char c) {
		return isSpecialChar(c);
	}

	/**
	 * 服务器图片路径转成资源地址后面的相对路径
	 */
	public static String formatPath(String path) {
		if (path == null) {
			return "";
		}
		path = path.trim().replace('\\', '/');
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return path;
	}

	public static String convertPicPath(String path) {
		return formatPath(path);
	}

	public static String formatPicturePath(String path) {
		return formatPath(path);
	}

	public static String toResourcePath(String path) {
		return formatPath(path);
	}

	// 评价: "3" 好评, "2" 中评, "1" 差评, 未评价为空
	public static String formatRate(String rate) {
		if ("3".equals(rate)) {
			return "好评";
		} else if ("2".equals(rate)) {
			return "中评";
		} else if ("1".equals(rate)) {
			return "差评";
		}
		return "";
	}

	public static String getRateText(String rate) {
		return formatRate(rate);
	}

	public static String formatSex(String sex) {
		if ("1".equals(sex)) {
			return "先生";
		} else if ("0".equals(sex)) {
			return "女士";
		}
		return "";
	}

	public static String getVersionName(Context context) {
		try {
			// Any failure, such as the package not being found, gives "".
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static int getStatusBarHeight(View view) {
		// Looks up the platform dimension by name and returns it in pixels, or 0 when the resource
		// is not defined.
		int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
	}
}
