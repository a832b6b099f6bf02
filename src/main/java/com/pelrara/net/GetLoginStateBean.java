/*
 * Holds a login result: code, msg, a token string and the UserInfoBean.
 */
package com.pelrara.net;

import com.pelrara.bean.UserInfoBean;

/**
 * register/login.do, register/completeReg.do
 */
public class GetLoginStateBean {
	public String code;
	public String msg;
	public String token;
	public UserInfoBean user;
}
