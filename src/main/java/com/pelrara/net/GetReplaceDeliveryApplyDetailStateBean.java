/*
 * Holds code, msg and one ReplaceDeliveryGoodsInfoBean under the field name deliverInstead.
 */
package com.pelrara.net;

import com.pelrara.bean.ReplaceDeliveryGoodsInfoBean;

/**
 * deliverInstead/findOne.do
 */
public class GetReplaceDeliveryApplyDetailStateBean {
	public String code;
	public String msg;
	public ReplaceDeliveryGoodsInfoBean deliverInstead;
}
