/*
 * Holds code, msg, one MarketInfoBean and a list of ShopInfoBean entries under the field name
 * userList.
 */
package com.pelrara.net;

import com.pelrara.bean.MarketInfoBean;
import com.pelrara.bean.ShopInfoBean;
import java.util.ArrayList;

/**
 * market/getMarketDetail.do
 */
public class GetMarketUnderShopStateBean {
	public String code;
	public String msg;
	public MarketInfoBean market;
	public ArrayList<ShopInfoBean> userList;
}
