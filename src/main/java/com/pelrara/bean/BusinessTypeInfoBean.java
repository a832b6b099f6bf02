/*
 * Pairs a category name with an int order id, held in public fields with a getter and setter for
 * each; toString prints both.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class BusinessTypeInfoBean implements Serializable{
	private static final long serialVersionUID = 8169599690394705533L;
	/**排序id*/
	public int orderId;
	/**行业分类名称*/
	public String value;
	
	public int getOrderId() {
		return orderId;
	}
	public String getValue() {
		return value;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public void setValue(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return "BusinessTypeInfoBean [orderId=" + orderId + ", value=" + value
				+ "]";
	}
}
