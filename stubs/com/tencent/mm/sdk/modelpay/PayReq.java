package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Stand-in for the WeChat SDK pay request (com.tencent.mm.sdk.modelpay.PayReq). */
public class PayReq extends BaseReq {
	public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;

	@Override
	public int getType() {
		return 5;
	}
}
