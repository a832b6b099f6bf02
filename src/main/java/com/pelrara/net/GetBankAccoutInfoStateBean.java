/*
 * Reply of payment/getWithdrawInfo: status fields plus the withdraw details, which hold the
 * balance and the bank card on file.
 */
package com.pelrara.net;

/**
 * payment/getWithdrawInfo.do
 */
public class GetBankAccoutInfoStateBean {
	public String code;
	public String msg;
	public WithdrawInfo withdrawInfo;

	public static class WithdrawInfo {
		public double balance;
		public String bankName;
		/**空表示未设置银行卡*/
		public String bankCardNo;
		public String bankCardAccountName;
	}
}
