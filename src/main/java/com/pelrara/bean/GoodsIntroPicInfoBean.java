/*
 * Describes one picture attached to a goods item: its own id, the item id, its path, its pixel
 * width and height, and a time string. Fields are public with getters and setters, and nothing is
 * computed or checked, so width and height stay 0 until set.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class GoodsIntroPicInfoBean implements Serializable{
	private static final long serialVersionUID = 1453383444794098037L;
	/**像素高*/
	public int height;
	/**商品ID*/
	public int itemId;
	/**图片ID*/
	public int picItemId;
	/**
	 * Pixel width, paired with height; like height, it is 0 when never assigned.
	 */
	public int width;
	/**图片地址*/
	public String path;
	/**
	 * Held as a String rather than a number, so it is returned exactly as stored.
	 */
	public String time;
	
	public int getHeight() {
		return height;
	}
	public int getItemId() {
		return itemId;
	}
	public String getPath() {
		return path;
	}
	public int getPicItemId() {
		return picItemId;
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
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setPicItemId(int picItemId) {
		this.picItemId = picItemId;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	@Override
	public String toString() {
		return "GoodsIntroPicInfoBean [height=" + height + ", itemId=" + itemId
				+ ", picItemId=" + picItemId + ", width=" + width + ", path="
				+ path + ", time=" + time + "]";
	}
	
}
