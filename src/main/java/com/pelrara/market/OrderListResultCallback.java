/*
 * Forwards the result of one order-list request to the handler of OrderListFragment as a message
 * code. Code "0001" sends 8 right away with the bean and the requested page in arg1. Code "0005"
 * sends 16, and other codes send 2 carrying bean.msg. A null bean sends 4 and a transport failure
 * sends 1, all after 150 ms.
 */
package com.pelrara.market;

import android.os.Message;

import com.pelrara.net.GetOrderListDataStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class OrderListResultCallback extends ResultCallback {
	private final int pageNo;

	OrderListResultCallback(OrderListFragment owner, int pageNo) {
		super();
		this.owner = owner;
		this.pageNo = pageNo;
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		owner.handler.sendEmptyMessageDelayed(1, 150);
	}

	@Override
	public void onResponse(Object resultStr) {
		handleOrderList((GetOrderListDataStateBean) resultStr);
	}

	public void handleOrderList(GetOrderListDataStateBean bean) {
		if (bean == null) {
			owner.handler.sendEmptyMessageDelayed(4, 150);
		} else {
			if ("0001".equals(bean.code)) {

				final Message msg = owner.handler.obtainMessage();
				msg.what = 8;
				msg.obj = bean;
				msg.arg1 = pageNo;
				owner.handler.sendMessage(msg);
			} else if ("0005".equals(bean.code)) {
				owner.handler.sendEmptyMessageDelayed(16, 150);
			} else {
				Message msg = owner.handler.obtainMessage();
				msg.what = 2;
				msg.obj = bean.msg;
				owner.handler.sendMessageDelayed(msg, 150);
			}
		}
	}

	final OrderListFragment owner;
}
