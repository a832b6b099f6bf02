/*
 * Reply of market/showAll: code and msg status fields plus the list of markets.
 */
package com.pelrara.net;

import com.pelrara.bean.MarketInfoBean;
import java.util.ArrayList;

/**
 * market/showAll.do
 */
public class GetAuthenticationMarketListStateBean {
	public String code;
	public String msg;
	public ArrayList<MarketInfoBean> marketList;
}
