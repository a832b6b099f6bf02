/*
 * Reply of payment/getBalance: status code, message and the balance as text.
 */
package com.pelrara.net;

/**
 * payment/getBalance.do
 */
public class GetBalanceStateBean {
	public String code;
	public String msg;
	public String balance;
}
