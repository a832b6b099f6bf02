/*
 * Formats money amounts as text with two decimals.
 */
package com.pelrara.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

	/**
	 * 金额保留两位小数 (四舍五入)
	 */
	public static String formatMoney(double money) {
		// valueOf goes through Double.toString, so 2.675 rounds to "2.68"; toPlainString avoids
		// exponent notation.
		return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
