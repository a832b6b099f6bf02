/*
 * Holds a user's picture, name, sex, id and type, all as Strings, in public fields with getters
 * and setters. The five-argument constructor sets every field in one call. The no-argument
 * constructor leaves all five null, to be filled through the fields or setters.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class MessageUserInfoBean implements Serializable {
	private static final long serialVersionUID = -2764277117701967573L;
	/**头像*/
	public String headPicture;
	/**昵称*/
	public String name;
	/**性别*/
	public String sex;
	/**用户Id*/
	public String userId;
	public String userType;
	
	public MessageUserInfoBean() {
		super();
	}
	/**
	 * Arguments follow field order: headPicture, name, sex, userId, userType. All five are
	 * Strings, so two swapped arguments still compile, and each caller must match this order.
	 */
	public MessageUserInfoBean(String headPicture, String name, String sex,
			String userId, String userType) {
		super();
		this.headPicture = headPicture;
		this.name = name;
		this.sex = sex;
		this.userId = userId;
		this.userType = userType;
	}
	public String getHeadPicture() {
		return headPicture;
	}
	public String getName() {
		return name;
	}
	public String getSex() {
		return sex;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserType() {
		return userType;
	}
	
	public void setHeadPicture(String headPicture) {
		this.headPicture = headPicture;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	@Override
	public String toString() {
		return "MessageUserInfoBean [headPicture=" + headPicture + ", name="
				+ name + ", sex=" + sex + ", userId=" + userId + ", userType="
				+ userType + "]";
	}
}
