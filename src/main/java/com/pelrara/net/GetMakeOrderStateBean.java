/*
 * Holds code, msg and the OrderInfoBean for a committed order.
 */
package com.pelrara.net;

import com.pelrara.bean.OrderInfoBean;

/**
 * orders/commitOrders.do
 */
public class GetMakeOrderStateBean {
	public String code;
	public String msg;
	public OrderInfoBean orders;
}
