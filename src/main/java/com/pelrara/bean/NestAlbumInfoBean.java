/*
 * Pairs a time string with an ArrayList of BlacklistInfoBean entries; the setter keeps the
 * caller's list by reference, and the getter returns that same list.
 */
package com.pelrara.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NestAlbumInfoBean implements Serializable {
	private static final long serialVersionUID = 7258442896359021101L;
	public ArrayList<BlacklistInfoBean> picList;
	public String time;
	public ArrayList<BlacklistInfoBean> getPicList() {
		return picList;
	}
	public String getTime() {
		return time;
	}
	public void setPicList(ArrayList<BlacklistInfoBean> picList) {
		this.picList = picList;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
