/*
 * Holds one goods item as public fields, serializable with its picture list; getters exist only
 * for the seller id and the picture list.
 */
package com.pelrara.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品信息
 */
public class ShopGoodsInfoBean implements Serializable {
	private static final long serialVersionUID = 7398515207324180164L;
	/**商品ID*/
	public int itemId;
	/**卖家Id*/
	public int userId;
	public String title;
	/**描述*/
	public String descr;
	public float price;
	/**商品图片*/
	public ArrayList<GoodsIntroPicInfoBean> picItemList;

	public int getUserId() {
		return userId;
	}
	public ArrayList<GoodsIntroPicInfoBean> getPicItemList() {
		return picItemList;
	}
}
