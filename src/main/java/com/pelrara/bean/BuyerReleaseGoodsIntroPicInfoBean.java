/*
 * Describes one picture attached to a purchase request: its own id, the request id it belongs to,
 * and its path. Instances sit in the picRequireList of BuyerReleaseGoodsInfoBean. Nothing in this
 * class checks that requireId matches the parent request's requireId.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class BuyerReleaseGoodsIntroPicInfoBean implements Serializable{
	private static final long serialVersionUID = -8495396274914822481L;
	/**求购ID*/
	public int requireId;
	/**图片ID*/
	public int picRequireId;
	/**图片地址*/
	public String path;
	
	public String getPath() {
		return path;
	}
	public int getPicRequireId() {
		return picRequireId;
	}
	public int getRequireId() {
		return requireId;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setPicRequireId(int picRequireId) {
		this.picRequireId = picRequireId;
	}
	public void setRequireId(int requireId) {
		this.requireId = requireId;
	}
	@Override
	public String toString() {
		return "BuyerReleaseGoodsIntroPicInfoBean [requireId=" + requireId
				+ ", picRequireId=" + picRequireId + ", path=" + path + "]";
	}

}
