/*
 * Holds code, msg and one ShopGoodsInfoBean in the field item.
 */
package com.pelrara.net;

import com.pelrara.bean.ShopGoodsInfoBean;

/**
 * item/itemDetail.do
 */
public class GetShopGoodsDetailStateBean {
	public String code;
	public String msg;
	public ShopGoodsInfoBean item;
}
