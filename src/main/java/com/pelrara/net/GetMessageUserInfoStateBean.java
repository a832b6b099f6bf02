/*
 * Holds code, msg and a MessageUserInfoBean in the field user.
 */
package com.pelrara.net;

import com.pelrara.bean.MessageUserInfoBean;

/**
 * user/getUserDetailById.do
 */
public class GetMessageUserInfoStateBean {
	public String code;
	public String msg;
	public MessageUserInfoBean user;
}
