/*
 * Public-field holder pairing code and msg with a list of ContactsInfoBean friends.
 */
package com.pelrara.net;

import com.pelrara.bean.ContactsInfoBean;
import java.util.ArrayList;

/**
 * contacts/getFriendList.do
 */
public class GetContactsListStateBean {
	public String code;
	public String msg;
	public ArrayList<ContactsInfoBean> friendList;
}
