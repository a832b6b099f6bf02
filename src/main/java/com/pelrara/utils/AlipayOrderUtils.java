/*
 * Builds the order parameter string for Alipay's mobile pay service and signs it. Both
 * buildOrderParam overloads end in buildOrderParamWithTradeNo. The recharge overload first makes a
 * trade number from the clock. sign is then applied to the finished string, and getSignType gives
 * the matching sign_type pair.
 */
package com.pelrara.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝订单信息: 订单参数串、RSA 签名 (RsaSigner)、签名类型.
 * body 带业务类型 (guarantee 担保交易 / recharge 充值) 和用户 ID, 金额单位为元
 */
public class AlipayOrderUtils {

	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";
	private static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

	/**
	 * Each value is put in double quotes as given, with no escaping, and the pairs are joined with
	 * & in a fixed order; body is businessType and userId joined by a comma, and the remaining
	 * pairs are constants.
	 */
	public static String buildOrderParamWithTradeNo(String subject, String outTradeNo, String businessType,
			String userId, String totalFee) {
		return "partner=\"" + PARTNER + "\""
				+ "&seller_id=\"" + SELLER + "\""
				+ "&out_trade_no=\"" + outTradeNo + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + businessType + "," + userId + "\""
				+ "&total_fee=\"" + totalFee + "\""
				+ "&notify_url=\"http://203.0.113.10:8282/app/payment/unifiedorder2.do\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\""
				+ "&it_b_pay=\"30m\"";
	}

	public static String buildOrderParam(String subject, String outTradeNo, String businessType,
			String userId, String totalFee) {
		return buildOrderParamWithTradeNo(subject, outTradeNo, businessType, userId, totalFee);
	}

	/**
	 * 充值没有订单号, 按时间和随机数生成
	 */
	public static String buildOrderParam(String subject, String businessType, String userId, String totalFee) {
		// The pattern gives 14 digits and nextInt(1000) adds 1 to 3 unpadded digits (0 to 999), so
		// the trade number is 15 to 17 characters long.
		String outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
				+ new Random().nextInt(1000);
		return buildOrderParamWithTradeNo(subject, outTradeNo, businessType, userId, totalFee);
	}

	/**
	 * 签名失败 (密钥无效) 时为空串
	 */
	public static String sign(String content) {
		String sign = RsaSigner.signSha1WithRsa(content, RSA_PRIVATE);
		return sign == null ? "" : sign;
	}

	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
