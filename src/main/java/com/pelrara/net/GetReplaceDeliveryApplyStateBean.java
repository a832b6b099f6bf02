/*
 * Holds code, msg and a ReplaceDeliveryGoodsInfoBean, here under the field name deliverInstead2
 * rather than deliverInstead.
 */
package com.pelrara.net;

import com.pelrara.bean.ReplaceDeliveryGoodsInfoBean;

/**
 * deliverInstead/save.do
 */
public class GetReplaceDeliveryApplyStateBean {
	public String code;
	public String msg;
	public ReplaceDeliveryGoodsInfoBean deliverInstead2;
}
