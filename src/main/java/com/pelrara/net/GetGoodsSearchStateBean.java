/*
 * Search result holder that reuses GetUserHomeStateBean.ItemPage, so items sit under
 * itemList2.content.
 */
package com.pelrara.net;

/**
 * item/searchItems.do
 */
public class GetGoodsSearchStateBean {
	public String code;
	public String msg;
	public GetUserHomeStateBean.ItemPage itemList2;
}
