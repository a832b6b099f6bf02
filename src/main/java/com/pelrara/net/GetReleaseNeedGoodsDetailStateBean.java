/*
 * Holds code, msg and one BuyerReleaseGoodsInfoBean in the field require.
 */
package com.pelrara.net;

import com.pelrara.bean.BuyerReleaseGoodsInfoBean;

/**
 * require/requireDetail.do
 */
public class GetReleaseNeedGoodsDetailStateBean {
	public String code;
	public String msg;
	public BuyerReleaseGoodsInfoBean require;
}
