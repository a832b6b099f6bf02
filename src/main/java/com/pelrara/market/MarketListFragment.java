/*
 * Shows the markets returned for the current user in a plain list. CreateView builds a
 * transparent, divider-less ListView, and initData prepares the image loader and starts the
 * request. Results arrive through MarketListFragmentHandler, which replaces marketList and the
 * adapter. Tapping a row opens MarketUnderShopActivity with that market under "market_bundle".
 */
package com.pelrara.market;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.pelrara.R;
import com.pelrara.activity.MarketUnderShopActivity;
import com.pelrara.adapter.MarketListAdapter;
import com.pelrara.base.BaseFragment;
import com.pelrara.bean.MarketInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ImageLoaderUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

public class MarketListFragment extends BaseFragment implements OnItemClickListener {

	@Override
	public View createView() {
		View contentView = View.inflate(AppUtils.getContext(), R.layout.frag_market_list_layout, null);
		listView = (ListView) contentView.findViewById(R.id.lv_market_frag);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setDividerHeight(AppUtils.dipToPx(0.0F));
		return contentView;
	}

	@Override
	public void initData() {
		ImageLoaderUtils.initImageLoader(getActivity());
		resetAndLoad();
	}

	@Override
	public void bindListeners() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The list has no header views here, so position indexes marketList directly.
		bundle.putSerializable("market_bundle", this.marketList.get(position));
		NavigationUtils.openActivityWithBundle(getActivity(), MarketUnderShopActivity.class, bundle);
	}

	private void resetAndLoad() {
		// A fresh empty list exists before the request, so the handler's clear() on
		// LOAD_DATA_SUCCESS always has a list to work on.
		marketList = new ArrayList<MarketInfoBean>();
		requestMarketList();
	}

	private void requestMarketList() {
		List<RequestParam> params = new ArrayList<RequestParam>();
		// The request always carries userId, using the stored id when logged in and -1 otherwise.
		if (DateUtils2.isLoggedIn()) {
			int userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
			params.add(new RequestParam("userId", userId + ""));
		} else {
			params.add(new RequestParam("userId", "-1")); // 用户未登录
		}
		// MarketListCallback gets this fragment so its results can reach handler.
		OkHttpClientUtils.sendRequest("http://203.0.113.1:8282/lotus/market/showAll.do", params, new MarketListCallback(this));
	}

	MarketListAdapter adapter;

	ListView listView;
	@SuppressLint("HandlerLeak")
	Handler handler = new MarketListFragmentHandler(this);

	ArrayList<MarketInfoBean> marketList;

	/**
	 * Message codes read by MarketListFragmentHandler; ERROR_CONNECTION and ERROR_SERVER_AGAIN
	 * both lead to the same toast there.
	 */
	static final int ERROR_SERVER = 0x0004;
	static final int LOAD_DATA_SUCCESS = 0x0008;
	static final int ERROR_CONNECTION = 0x0010;
	static final int ERROR_SERVER_AGAIN = 0x0020;
	static final int LOAD_DATA_SUCCESS_FROM_CACHE = 0x0040;
}
