/*
 * Reply of contacts/getBlockedList: status code, message and the list of blocked users.
 */
package com.pelrara.net;

import com.pelrara.bean.BlacklistInfoBean;
import java.util.ArrayList;

/**
 * contacts/getBlockedList.do
 */
public class GetBlacklistStateBean {
	public String code;
	public String msg;
	public ArrayList<BlacklistInfoBean> blockedList;
}
