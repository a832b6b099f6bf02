/*
 * Holds code, msg and the field market, which is a list of MarketNoticeInfoBean, not a single
 * market.
 */
package com.pelrara.net;

import com.pelrara.bean.MarketNoticeInfoBean;
import java.util.ArrayList;

/**
 * market/getMarketNotice.do
 */
public class GetMarketNoticeListStateBean {
	public String code;
	public String msg;
	/**公告列表*/
	public ArrayList<MarketNoticeInfoBean> market;
}
