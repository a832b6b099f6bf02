/*
 * Turns messages from MarketDetailStateCallback and from the fragment's refresh and load-more
 * listeners into changes on the multi-brand market detail fragment. Error codes end any running
 * refresh indicator and show a toast. A page-1 success replaces the shops, the category text and,
 * the first time only, the banner, while later pages append. The two retry codes request page 1 or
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

class MarketDetailFragmentHandler extends Handler {

	MarketDetailFragmentHandler(MultiBrandMarketDetailFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ERROR_CONNECTION:
			owner.stopRefreshing();
			ToastUtils.showToast(owner.getActivity(), "网络连接不可用,请稍后再试");
			break;
		case LOAD_DATA_SUCCESS:
			owner.stopRefreshing();
			int localPageNo = msg.arg1;
			owner.pageNo = localPageNo;
			// Page 1 arrives as the whole state bean, and later pages arrive as just the shop
			// list, matching what the callback puts in msg.obj.
			if (1 == localPageNo) {
				owner.shopList.clear();
				GetMarketUnderShopStateBean stateBean = (GetMarketUnderShopStateBean) msg.obj;
				MarketInfoBean marketInfo = stateBean.market;
				owner.shopList = stateBean.userList;
				owner.categoryText.setText(marketInfo.mainCategory);
				if (!owner.bannerInitialized) {
					owner.picList = marketInfo.picSubmarketOperList;
					MarketBannerPagerAdapter adapter = new MarketBannerPagerAdapter(owner);
					owner.bannerPager.setAdapter(adapter);
					owner.updateBanner();
					owner.bannerInitialized = true;
				}
				adapter = new ShopAdapter(owner.shopList);
				owner.listView.setAdapter(adapter);
			} else {
				ArrayList<ShopInfoBean> recordList = (ArrayList<ShopInfoBean>) msg.obj;
				// An empty later page goes to the refresh layout's load state instead of being
				// appended.
				if (recordList.isEmpty()) {
					owner.refreshLayout.setLoadState(true, 2);
				} else {
					owner.shopList.addAll(recordList);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case ERROR_SERVER:
			owner.stopRefreshing();
			ToastUtils.showToast(owner.getActivity(), "系统繁忙,请稍后再试");
			break;
		case REFRESH_DATA_AGAIN:
			owner.refreshing = true;
			owner.pageNo = 1;
			owner.loadPage(owner.pageNo);
			break;
		case LOAD_MORE_AGAIN:
			owner.loadPage(owner.pageNo + 1);
			break;
		}
	}

	final MultiBrandMarketDetailFragment owner;
	/**
	 * Adapter built on the last page-1 result; later pages append to its list and notify it.
	 */
	private ShopAdapter adapter;

	static final int REFRESH_DATA_AGAIN = 0x0010;
	static final int LOAD_MORE_AGAIN = 0x0020;
	static final int ERROR_SERVER = 0x0004;
	static final int LOAD_DATA_SUCCESS = 0x0008;
	static final int ERROR_CONNECTION = 0x0001;
}
