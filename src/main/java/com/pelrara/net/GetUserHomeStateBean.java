/*
 * Holds code, msg, a UserInfoBean and an ItemPage whose content list carries ShopGoodsInfoBean
 * items; GetGoodsSearchStateBean reuses ItemPage.
 */
package com.pelrara.net;

import com.pelrara.bean.ShopGoodsInfoBean;
import com.pelrara.bean.UserInfoBean;
import java.util.ArrayList;

/**
 * user/sellerHomepage.do
 */
public class GetUserHomeStateBean {
	public String code;
	public String msg;
	public UserInfoBean user;
	public ItemPage itemList;

	/**商品分页*/
	public static class ItemPage {
		public ArrayList<ShopGoodsInfoBean> content;
	}
}
