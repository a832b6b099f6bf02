/*
 * Holds code, msg and a list of nested SearchUserInfoBean entries, each with picture, name, id and
 * type as strings.
 */
package com.pelrara.net;

import java.util.ArrayList;

/**
 * contacts/searchUser.do
 */
public class GetUserInfoBySearchStateBean {
	public String code;
	public String msg;
	public ArrayList<SearchUserInfoBean> userList;

	public static class SearchUserInfoBean {
		public String headPicture;
		public String name;
		public String userId;
		public String userType;
	}
}
