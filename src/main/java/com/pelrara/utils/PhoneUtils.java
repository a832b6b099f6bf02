/*
 * Checks and formats 11-digit numbers that start with 1.
 */
package com.pelrara.utils;

public class PhoneUtils {

	/**
	 * 11 位手机号码, 1 开头
	 */
	public static boolean isPhoneNumber(String phone) {
		// matches must cover the whole string, so extra characters or spaces fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isValidPhone(String phone) {
		return isPhoneNumber(phone);
	}

	/**
	 * 手机号码按 3-4-4 分段显示, 其他号码原样
	 */
	public static String formatPhone(String phone) {
		if (!isPhoneNumber(phone)) {
			return phone == null ? "" : phone;
		}
		// E.g. "13812345678" becomes "138 1234 5678".
		return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
	}
}
