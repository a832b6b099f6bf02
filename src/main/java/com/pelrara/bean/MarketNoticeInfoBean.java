/*
 * Holds one notice for a market: its text, its own id, the id of the market it belongs to, and a
 * time string. Fields are public with getters and setters, toString prints all four, and nothing
 * is validated.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class MarketNoticeInfoBean implements Serializable {
	private static final long serialVersionUID = 58583023269733333L;
	/*信息*/
	public String content;
	/**主体Id*/
	public int marketId;
	/**信息Id*/
	public int marketNoticeId;
	/**时间*/
	public String time;
	
	public String getContent() {
		return content;
	}
	public int getMarketId() {
		return marketId;
	}
	public int getMarketNoticeId() {
		return marketNoticeId;
	}
	/**
	 * Returns the time as the String it was stored as; it is never parsed here.
	 */
	public String getTime() {
		return time;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setMarketId(int marketId) {
		this.marketId = marketId;
	}
	public void setMarketNoticeId(int marketNoticeId) {
		this.marketNoticeId = marketNoticeId;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String toString() {
		return "MarketNoticeInfoBean [content=" + content + ", marketId="
				+ marketId + ", marketNoticeId=" + marketNoticeId + ", time="
				+ time + "]";
	}
}
