/*
 * Holds code, msg and the state string, with no parsing of it here.
 */
package com.pelrara.net;

/**
 * user/getSellerIdentifyState.do
 */
public class GetSellerAuthenticateStateBean {
	public String code;
	public String msg;
	/**认证状态文字*/
	public String state;
}
