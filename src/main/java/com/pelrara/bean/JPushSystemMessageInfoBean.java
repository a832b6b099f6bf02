/*
 * Holds a purchase request id and an order id, both as Strings, with getters, setters and a
 * toString that prints both; either stays null until set.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class JPushSystemMessageInfoBean implements Serializable{
	private static final long serialVersionUID = -1400038535376677630L;
	/**求购Id*/
	public String requireId;
	/**订单Id*/
	public String ordersId;
	
	public String getOrdersId() {
		return ordersId;
	}
	public String getRequireId() {
		return requireId;
	}
	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}
	public void setRequireId(String requireId) {
		this.requireId = requireId;
	}
	@Override
	public String toString() {
		return "JPushSystemMessageInfoBean [requireId=" + requireId
				+ ", ordersId=" + ordersId + "]";
	}
}
