/*
 * Holds one delivery address as public fields with no methods, so callers set and read them
 * directly.
 */
package com.pelrara.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class TakeDeliveryAddressInfoBean implements Serializable {
	private static final long serialVersionUID = -2218006432415539318L;
	/**地址Id*/
	public int receiveingInfoId;
	/**收货人*/
	public String name;
	public String phone;
	public String address;
	/**1 默认地址*/
	public int type;
}
