package com.pelrara.net;

/**
 * register/reSetPassword.do; code -1 验证码错误
 */
public class GetResetPasswordStateBean {
	public String code;
	public String msg;
}
