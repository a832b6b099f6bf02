/*
 * Holds one contact's picture, name, sex, user id and user type, plus two undocumented fields,
 * sortLetter and hideLetter, that are only stored and returned here. Every field is public and has
 * a getter and setter. No constructor is declared, so all fields start null or false until a
 * caller fills them. toString prints all seven.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class ContactsInfoBean implements Serializable {
	private static final long serialVersionUID = 211915692822742570L;
	/**头像*/
	public String headPicture;
	/**昵称*/
	public String name;
	/**性别*/
	public String sex;
	/**用户Id*/
	public String userId;
	/**
	 * A free-form String; this class checks it against no fixed set of values.
	 */
	public String userType;
	
	public String sortLetter;
	/**
	 * Starts false, because Java defaults boolean fields to false and no constructor sets it.
	 */
	public boolean hideLetter;
	
	public String getHeadPicture() {
		return headPicture;
	}
	public String getName() {
		return name;
	}
	public String getSex() {
		return sex;
	}
	public String getSortLetter() {
		return sortLetter;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserType() {
		return userType;
	}
	public boolean isHideLetter() {
		return hideLetter;
	}
	
	public void setHeadPicture(String headPicture) {
		this.headPicture = headPicture;
	}
	public void setHideLetter(boolean hideLetter) {
		this.hideLetter = hideLetter;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	
	@Override
	public String toString() {
		return "ContactsInfoBean [headPicture=" + headPicture + ", name="
				+ name + ", sex=" + sex + ", userId=" + userId + ", userType="
				+ userType + ", sortLetter=" + sortLetter + ", hideLetter="
				+ hideLetter + "]";
	}
	
}
