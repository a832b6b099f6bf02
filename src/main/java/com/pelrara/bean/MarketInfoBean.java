/*
 * Describes one market: name, address, phone, logo, cover and intro pictures, main category,
 * seller count, a time string, and a list of intro pictures held as the nested
 * MarketIntroPicInfoBean. Fields are public with matching getters and setters. toString prints all
 * twelve, and it prints the picture list through each element's toString. The nested class is a
 * non-static inner class, so a picture can only be created from an enclosing market, written as
 * market.new MarketIntroPicInfoBean().
 */
package com.pelrara.bean;

import java.io.Serializable;
import java.util.List;

public class MarketInfoBean implements Serializable {
	private static final long serialVersionUID = -359728921547527469L;
	/**市场图片*/
	public String introPic;
	/**市场介绍*/
	public String introduction;
	/**logo*/
	public String logo;
	/**主营分类*/
	public String mainCategory;
	/**封面图*/
	public String mainPic;
	/**市场地址*/
	public String marketAddr;
	/**市场Id*/
	public int marketId;
	/**市场名称*/
	public String name;
	/**电话*/
	public String phone;
	/**商户数量*/
	public int sellerNum;
	/**时间*/
	public String time;
	/**市场简介的图片*/
	public List<MarketIntroPicInfoBean> picSubmarketOperList;
	
	public String getIntroPic() {
		return introPic;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getLogo() {
		return logo;
	}
	public String getMainCategory() {
		return mainCategory;
	}
	public String getMainPic() {
		return mainPic;
	}
	public String getMarketAddr() {
		return marketAddr;
	}
	public int getMarketId() {
		return marketId;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	/**
	 * Returns the stored list itself, so changes made through the returned list affect this bean;
	 * it is null until set.
	 */
	public List<MarketIntroPicInfoBean> getPicSubmarketOperList() {
		return picSubmarketOperList;
	}
	public int getSellerNum() {
		return sellerNum;
	}
	public String getTime() {
		return time;
	}
	public void setIntroPic(String introPic) {
		this.introPic = introPic;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setMainCategory(String mainCategory) {
		this.mainCategory = mainCategory;
	}
	public void setMainPic(String mainPic) {
		this.mainPic = mainPic;
	}
	public void setMarketAddr(String marketAddr) {
		this.marketAddr = marketAddr;
	}
	public void setMarketId(int marketId) {
		this.marketId = marketId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * Keeps the caller's list by reference rather than copying it.
	 */
	public void setPicSubmarketOperList(
			List<MarketIntroPicInfoBean> picSubmarketOperList) {
		this.picSubmarketOperList = picSubmarketOperList;
	}
	public void setSellerNum(int sellerNum) {
		this.sellerNum = sellerNum;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String toString() {
		// Building this string calls toString on every picture in the list, so its length grows
		// with the picture count; a null list prints as null.
		return "MarketInfoBean [introPic=" + introPic + ", introduction="
				+ introduction + ", logo=" + logo + ", mainCategory="
				+ mainCategory + ", mainPic=" + mainPic + ", marketAddr="
				+ marketAddr + ", marketId=" + marketId + ", name=" + name
				+ ", phone=" + phone + ", sellerNum=" + sellerNum + ", time="
				+ time + ", picSubmarketOperList=" + picSubmarketOperList
				+ "]";
	}

	/**
	 * A non-static inner class: each instance holds a hidden reference to the MarketInfoBean that
	 * created it. Java serialization follows that reference, so serializing one picture also
	 * writes out its whole enclosing market.
	 */
	public class MarketIntroPicInfoBean implements Serializable {
		private static final long serialVersionUID = 2651391148742299304L;
		/**高*/
		public int height;
		/**市场id*/
		public int marketId;
		/**路径*/
		public String path;
		/**id*/
		public int picSubmarketOperId;
		/**宽*/
		public int width;
		/**时间*/
		public String time;
		
		public int getHeight() {
			return height;
		}
		/**
		 * Stored separately from the enclosing market's marketId; nothing here keeps the two
		 * equal.
		 */
		public int getMarketId() {
			return marketId;
		}
		public String getPath() {
			return path;
		}
		public int getPicSubmarketOperId() {
			return picSubmarketOperId;
		}
		public String getTime() {
			return time;
		}
		public int getWidth() {
			return width;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		public void setMarketId(int marketId) {
			this.marketId = marketId;
		}
		public void setPath(String path) {
			this.path = path;
		}
		public void setPicSubmarketOperId(int picSubmarketOperId) {
			this.picSubmarketOperId = picSubmarketOperId;
		}
		public void setTime(String time) {
			this.time = time;
		}
		public void setWidth(int width) {
			this.width = width;
		}
		
		@Override
		public String toString() {
			return "MarketIntroPicInfoBean [height=" + height + ", marketId="
					+ marketId + ", path=" + path + ", picSubmarketOperId="
					+ picSubmarketOperId + ", width=" + width + ", time=" + time
					+ "]";
		}
	}
}
