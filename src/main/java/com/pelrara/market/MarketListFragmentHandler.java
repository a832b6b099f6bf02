/*
 * Applies market-list outcomes to MarketListFragment. A network success or a cache load installs a
 * new MarketListAdapter over the received list, while the error codes only show a toast.
 */
package com.pelrara.market;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.MarketListAdapter;
import com.pelrara.bean.MarketInfoBean;
import com.pelrara.utils.CacheLoader;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

class MarketListFragmentHandler extends Handler {

	MarketListFragmentHandler(MarketListFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MarketListFragment.ERROR_SERVER:
			ToastUtils.showToast(owner.getActivity(), "系统繁忙,请稍后再试");
			break;
		case MarketListFragment.LOAD_DATA_SUCCESS:
			owner.marketList.clear();
			owner.marketList = (ArrayList<MarketInfoBean>) msg.obj;
			owner.adapter = new MarketListAdapter(owner.marketList);
			owner.listView.setAdapter(owner.adapter);
			break;
		case MarketListFragment.ERROR_CONNECTION:
		// Both codes fall through to the connection-unavailable toast.
		case MarketListFragment.ERROR_SERVER_AGAIN:
			ToastUtils.showToast(owner.getActivity(), "网络连接不可用,请稍后再试");
			break;
		case MarketListFragment.LOAD_DATA_SUCCESS_FROM_CACHE:
			// 从缓存中读取
			owner.marketList = CacheLoader.getCachedMarkets();
			owner.adapter = new MarketListAdapter(owner.marketList);
			owner.listView.setAdapter(owner.adapter);
			break;
		}
	}

	final MarketListFragment owner;
}
