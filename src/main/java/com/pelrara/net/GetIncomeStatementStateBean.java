/*
 * Holds code, msg and a list of journal entries, each keeping type, date, amount and balance as
 * strings rather than numbers.
 */
package com.pelrara.net;

import java.util.ArrayList;

/**
 * payment/incomeDetail.do
 */
public class GetIncomeStatementStateBean {
	public String code;
	public String msg;
	public ArrayList<IncomeStatementInfo> journalAccountList;

	public static class IncomeStatementInfo {
		public String transactionType;
		public String transactionDate;
		public String transactionAmt;
		public String accountBalance;
	}
}
