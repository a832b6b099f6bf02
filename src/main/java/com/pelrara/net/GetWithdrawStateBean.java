/*
 * Holds code, msg and a nested WithdrawAccountInfo with card number, bank, account name and
 * amount, all as strings.
 */
package com.pelrara.net;

/**
 * payment/withdraw.do
 */
public class GetWithdrawStateBean {
	public String code;
	public String msg;
	public WithdrawAccountInfo withdraw;

	public static class WithdrawAccountInfo {
		public String bankCardNo;
		public String bankName;
		public String bankCardAccountName;
		public String amountWithdraw;
	}
}
