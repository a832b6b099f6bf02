/*
 * Turns the outcome of one order-list request into a message for the handler of OrderListFragment.
 * A transport error posts 1, and a null bean posts 4. Code "0001" posts 128 immediately, with the
 * bean in obj and the requested page in arg1. Code "0005" posts 16, and any other code posts 2
 * with the bean's msg text; each of these non-success messages waits 150 ms.
 */
package com.pelrara.market;

import android.os.Message;

import com.pelrara.net.GetOrderListDataStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class OrderListAltResultCallback extends ResultCallback {
	private final int pageNo;

	OrderListAltResultCallback(OrderListFragment owner, int pageNo) {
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
				msg.what = 128;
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
