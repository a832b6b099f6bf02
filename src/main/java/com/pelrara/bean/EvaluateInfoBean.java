/*
 * Records one review: its text, rating, buyer name, the reviewed item, the buyer and seller ids,
 * and two timestamps. Fields are public with getters and setters, and toString lists all nine.
 * commentId and itemId are Strings while the buyer and seller ids are ints, so comparing ids
 * across these types needs a conversion first.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class EvaluateInfoBean implements Serializable {
	private static final long serialVersionUID = 6808885307039952773L;
	/**评论内容*/
	public String content;
	/**买家用户名*/
	public String buyerName;
	/**评价等级*/
	public int rate;
	/**评论时间*/
	public long time;
	/**评论ID*/
	public String commentId;
	/**评论目标商品id*/
	public String itemId;
	/**修改时间*/
	public String updateTime;
	/**买家ID*/
	public int userIdBuyer;
	/**卖家ID*/
	public int userIdSeller;
	
	
	public String getBuyerName() {
		return buyerName;
	}
	public String getCommentId() {
		return commentId;
	}
	public String getContent() {
		return content;
	}
	public String getItemId() {
		return itemId;
	}
	/**
	 * Returns the stored rate unchanged; no range is enforced anywhere in this class, so zero or
	 * negative values pass through.
	 */
	public int getRate() {
		return rate;
	}
	public long getTime() {
		return time;
	}
	/**
	 * Unlike getTime, which returns a long, this returns the update stamp as the String it was
	 * stored as; any conversion or comparison with time is left to the caller.
	 */
	public String getUpdateTime() {
		return updateTime;
	}
	public int getUserIdBuyer() {
		return userIdBuyer;
	}
	public int getUserIdSeller() {
		return userIdSeller;
	}
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setUserIdBuyer(int userIdBuyer) {
		this.userIdBuyer = userIdBuyer;
	}
	public void setUserIdSeller(int userIdSeller) {
		this.userIdSeller = userIdSeller;
	}
	@Override
	public String toString() {
		return "EvaluateInfoBean [content=" + content + ", buyerName="
				+ buyerName + ", rate=" + rate + ", time=" + time
				+ ", commentId=" + commentId + ", itemId=" + itemId
				+ ", updateTime=" + updateTime + ", userIdBuyer=" + userIdBuyer
				+ ", userIdSeller=" + userIdSeller + "]";
	}
}
