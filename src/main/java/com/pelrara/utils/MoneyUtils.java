package com.pelrara.utils;

import java.math.BigDecimal;

public class MoneyUtils {

	/**
	 * 金额保留两位小数 (四舍五入)
	 */
	public static String formatMoney(double money) {
		return BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
