/*
 * Holds code, msg and one OrderInfoBean, the same shape as GetMakeOrderStateBean.
 */
package com.pelrara.net;

import com.pelrara.bean.OrderInfoBean;

/**
 * orders/getOrdersDetail.do
 */
public class GetOrderDetailStateBean {
	public String code;
	public String msg;
	public OrderInfoBean orders;
}
