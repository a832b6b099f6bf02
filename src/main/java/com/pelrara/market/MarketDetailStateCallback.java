/*
 * Receives the result of one market detail request for a given page and forwards it to the
 * fragment's handler as a message, so the UI changes are made there. A transport error or any code
 * other than "0001" becomes ERROR_CONNECTION after 500 ms. A null bean becomes ERROR_SERVER.
 */
package com.pelrara.market;

import android.os.Message;

import com.pelrara.net.GetMarketUnderShopStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class MarketDetailStateCallback extends ResultCallback {
	MarketDetailStateCallback(MultiBrandMarketDetailFragment owner, int pageNo) {
		super();
		this.owner = owner;
		this.pageNo = pageNo;
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		owner.handler.sendEmptyMessageDelayed(MarketDetailFragmentHandler.ERROR_CONNECTION, 500);
	}

	@Override
	public void onResponse(Object resultStr) {
		handleMarketState((GetMarketUnderShopStateBean) resultStr);
	}

	public void handleMarketState(GetMarketUnderShopStateBean bean) {
		if (bean == null) {
			owner.handler.sendEmptyMessageDelayed(MarketDetailFragmentHandler.ERROR_SERVER, 500);
		} else {
			if ("0001".equals(bean.code)) {
				Message msg = owner.handler.obtainMessage();
				msg.what = MarketDetailFragmentHandler.LOAD_DATA_SUCCESS;
				msg.arg1 = pageNo;
				// Only page 1 needs the market header and banner data, so later pages send the
				// shop list alone, with the page number in arg1.
				if (1 == pageNo) {
					msg.obj = bean;
				} else {
					msg.obj = bean.userList;
				}
				owner.handler.sendMessageDelayed(msg, 15);
			} else {
				owner.handler.sendEmptyMessageDelayed(MarketDetailFragmentHandler.ERROR_CONNECTION, 500);
			}
		}
	}

	final MultiBrandMarketDetailFragment owner;
	private final int pageNo;
}
