/*
 * Holds code, msg and the TakeDeliveryAddressInfoBean entries in receivingInfoList as plain
 * fields.
 */
package com.pelrara.net;

import com.pelrara.bean.TakeDeliveryAddressInfoBean;
import java.util.ArrayList;

/**
 * receivingInfo/getReceivingInfos.do
 */
public class GetReceivingAddressStateBean {
	public String code;
	public String msg;
	public ArrayList<TakeDeliveryAddressInfoBean> receivingInfoList;
}
