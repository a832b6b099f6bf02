/*
 * Carries one purchase request: title, content, buyer id, type, way, creation time and read count,
 * plus a list of attached pictures, each a BuyerReleaseGoodsIntroPicInfoBean. Every field is
 * public and mirrored by a getter and setter, so callers may use either. Nothing is validated, and
 * nothing is copied on the way in or out.
 */
package com.pelrara.bean;

import java.io.Serializable;
import java.util.List;

public class BuyerReleaseGoodsInfoBean implements Serializable{
	private static final long serialVersionUID = 7375573005028550113L;
	/**内容*/
	public String content;
	/**
	 * The setter keeps the caller's list by reference, so later changes to that list show here;
	 * the field stays null until it is set.
	 */
	public List<BuyerReleaseGoodsIntroPicInfoBean> picRequireList;
	/**
	 * Kept as a String, unlike the int ids and the long time, so it holds exactly the text
	 * assigned rather than a parsed count.
	 */
	public String readCount;
	/**求购ID*/
	public int requireId;
	/**创建时间*/
	public long time; 
	/**标题*/
	public String title; 
	/**求购类型*/
	public int type;
	/**买家ID*/
	public int userIdBuyer;
	/**求购方式*/
	public int way;
	
	public String getContent() {
		return content;
	}
	public List<BuyerReleaseGoodsIntroPicInfoBean> getPicRequireList() {
		return picRequireList;
	}
	public String getReadCount() {
		return readCount;
	}
	public int getRequireId() {
		return requireId;
	}
	public long getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public int getUserIdBuyer() {
		return userIdBuyer;
	}
	public int getWay() {
		return way;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setPicRequireList(
			List<BuyerReleaseGoodsIntroPicInfoBean> picRequireList) {
		this.picRequireList = picRequireList;
	}
	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}
	public void setRequireId(int requireId) {
		this.requireId = requireId;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserIdBuyer(int userIdBuyer) {
		this.userIdBuyer = userIdBuyer;
	}
	public void setWay(int way) {
		this.way = way;
	}
	@Override
	public String toString() {
		// Concatenating the list calls toString on each picture in it; a null list prints as the
		// text null.
		return "BuyerReleaseInfoBean [content=" + content
				+ ", picRequireList=" + picRequireList + ", readCount="
				+ readCount + ", requireId=" + requireId + ", time=" + time
				+ ", title=" + title + ", type=" + type + ", userIdBuyer="
				+ userIdBuyer + ", way=" + way + "]";
	}
}
