/*
 * Applies network results and retry requests to MarketDetailFragment on the handler's thread. Both
 * error codes end the refresh via finishRefresh and show a toast. LOAD_DATA_SUCCESS stores the
 * delivered page number, then either rebuilds from a page-1 state bean or appends a later page's
 * shop list. REFRESH_DATA_AGAIN marks a refresh and reloads page 1, and LOAD_MORE_AGAIN asks for
 * the page after pageNo.
 */
package com.pelrara.market;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.ShopAdapter;
import com.pelrara.bean.MarketInfoBean;
import com.pelrara.bean.ShopInfoBean;
import com.pelrara.net.GetMarketUnderShopStateBean;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

class MarketFragmentHandler extends Handler {

	MarketFragmentHandler(MarketDetailFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ERROR_CONNECTION:
			owner.finishRefresh();
			ToastUtils.showToast(owner.getActivity(), "网络连接不可用,请稍后再试");
			break;
		case LOAD_DATA_SUCCESS:
			owner.finishRefresh();
			int localPageNo = msg.arg1;
			owner.pageNo = localPageNo;
			// Page 1 carries the full state bean, with market info and shops; any other page
			// carries only an ArrayList of shops.
			if (1 == localPageNo) {
				owner.shops.clear();
				GetMarketUnderShopStateBean stateBean = (GetMarketUnderShopStateBean) msg.obj;
				MarketInfoBean marketInfo = stateBean.market;
				owner.shops = stateBean.userList;
				owner.headerTitle.setText(marketInfo.mainCategory);
				// bannerInitialized is set after the first page-1 result, so the banner and its dots are
				// built once and refreshes leave them alone.
				if (!owner.bannerInitialized) {
					owner.introPics = marketInfo.picSubmarketOperList;
					MarketFragmentBannerAdapter adapter = new MarketFragmentBannerAdapter(owner);
					owner.bannerPager.setAdapter(adapter);
					owner.refreshIndicators();
					owner.bannerInitialized = true;
				}
				// Later pages append to this same shops list and just notify owner.adapter.
				owner.adapter = new ShopAdapter(owner.shops);
				owner.listView.setAdapter(owner.adapter);
			} else {
				ArrayList<ShopInfoBean> recordList = (ArrayList<ShopInfoBean>) msg.obj;
				// A later page with no shops is handed to the refresh layout's load state rather
				// than appended.
				if (recordList.isEmpty()) {
					owner.refreshLayout.setLoadState(true, 2);
				} else {
					owner.shops.addAll(recordList);
					owner.adapter.notifyDataSetChanged();
				}
			}
			break;
		case ERROR_SERVER:
			owner.finishRefresh();
			ToastUtils.showToast(owner.getActivity(), "系统繁忙,请稍后再试");
			break;
		case REFRESH_DATA_AGAIN:
			owner.refreshing = true;
			owner.pageNo = 1;
			owner.loadMarketDetail(owner.pageNo);
			break;
		case LOAD_MORE_AGAIN:
			owner.loadMarketDetail(owner.pageNo + 1);
			break;
		}
	}

	final MarketDetailFragment owner;

	static final int REFRESH_DATA_AGAIN = 0x0010;
	static final int LOAD_MORE_AGAIN = 0x0020;
	static final int ERROR_SERVER = 0x0004;
	static final int LOAD_DATA_SUCCESS = 0x0008;
	static final int ERROR_CONNECTION = 0x0001;
}
