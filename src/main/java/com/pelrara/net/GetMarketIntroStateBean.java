/*
 * Holds code, msg and one MarketInfoBean as plain fields.
 */
package com.pelrara.net;

import com.pelrara.bean.MarketInfoBean;

/**
 * market/marketIntroduction.do
 */
public class GetMarketIntroStateBean {
	public String code;
	public String msg;
	public MarketInfoBean market;
}
