/*
 * Holds code, msg, five int counters count0 to count4 and the order list; the counters are 0 when
 * never assigned.
 */
package com.pelrara.net;

import com.pelrara.bean.OrderInfoBean;
import java.util.ArrayList;

/**
 * orders/getOrderByUserIdBuyer.do, orders/getOrderByUserIdSeller.do
 */
public class GetOrderListDataStateBean {
	public String code;
	public String msg;
	/**各状态订单数*/
	public int count0;
	public int count1;
	public int count2;
	public int count3;
	public int count4;
	public ArrayList<OrderInfoBean> ordersList;
}
