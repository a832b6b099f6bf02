/*
 * Holds code, msg and a UserInfoBean, the same user field as GetLoginStateBean.
 */
package com.pelrara.net;

import com.pelrara.bean.UserInfoBean;

/**
 * user/getUserDetail.do
 */
public class GetUserInfoStateBean {
	public String code;
	public String msg;
	public UserInfoBean user;
}
