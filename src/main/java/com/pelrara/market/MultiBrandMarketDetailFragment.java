/*
 * Shows one market, read from the "market_bundle" argument, as a paged list of its shops. A header
 * above the list holds the category text, a search bar and a looping picture banner. LoadPage
 * sends requests with a MarketDetailStateCallback. Results return through
 * MarketDetailFragmentHandler, which writes shopList, picList, pageNo, refreshing and
 * bannerInitialized directly into this fragment's package-visible fields. Pull-to-refresh and
 * load-more only post delayed messages to that handler, and stopRefreshing ends whichever
 * indicator is running.
 */
package com.pelrara.market;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.GoodsSearchActivity;
import com.pelrara.activity.seller.SellerHomeActivity;
import com.pelrara.base.BaseFragment;
import com.pelrara.bean.MarketInfoBean;
import com.pelrara.bean.ShopInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.CompatViewPager;
import com.pelrara.view.OnRefreshDetachListener;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MultiBrandMarketDetailFragment extends BaseFragment implements OnRefreshListener, OnClickListener, OnItemClickListener,
		OnRefreshDetachListener {

	@Override
	public View createView() {
		View contentView = View.inflate(AppUtils.getContext(), R.layout.frag_market_under_shop_layout, null);
		listView = (ListView) contentView.findViewById(R.id.lv_market_under_frag);
		refreshLayout = (RefreshLayout) contentView.findViewById(R.id.refresh_layout_market_under_frag);

		headerView = View.inflate(AppUtils.getContext(), R.layout.frag_market_header_layout, null);
		categoryText = (TextView) headerView.findViewById(R.id.tv_market_under_destype_frag);
		searchBar = (RelativeLayout) headerView.findViewById(R.id.rl_market_under_searchbar_frag);
		indicatorLayout = (LinearLayout) headerView.findViewById(R.id.ll_market_under_frag);
		bannerPager = (CompatViewPager) headerView.findViewById(R.id.cvp_market_under_frag);
		return contentView;
	}

	@Override
	public void initData() {
		// The arguments must hold a MarketInfoBean under "market_bundle", since loadPage reads its
		// marketId.
		market = (MarketInfoBean) getArguments().getSerializable("market_bundle");
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		refreshLayout.setColorSchemeResources(R.color.text_orange);
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		listView.setDividerHeight(AppUtils.dipToPx(0.0F));
		picList = new ArrayList<MarketInfoBean.MarketIntroPicInfoBean>();
		shopList = new ArrayList<ShopInfoBean>();
		// The header becomes row 0 of the list, so onItemClick must subtract getHeaderViewsCount
		// before indexing shopList.
		listView.addHeaderView(headerView);
		loadPage(pageNo);
	}

	@Override
	public void bindListeners() {
		refreshLayout.setOnLoadMoreListener(this);
		refreshLayout.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		searchBar.setOnClickListener(this);
		bannerPager.setOnPageChangeListener(new MarketDetailPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_market_under_searchbar_frag:
			NavigationUtils.openActivity(getActivity(), GoodsSearchActivity.class);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// With one header, tapping row 3 opens shopList index 2.
		position -= listView.getHeaderViewsCount();
		if (position < 0) {
			return; // the header row has no shop behind it
		}
		bundle.putSerializable("shop_bundle", this.shopList.get(position));
		NavigationUtils.openActivityWithBundle(getActivity(), SellerHomeActivity.class, bundle);
	}

	@Override
	public void onRefresh() {
		// Only posts REFRESH_DATA_AGAIN after 150 ms; the handler then sets refreshing, resets
		// pageNo and calls loadPage(1).
		handler.sendEmptyMessageDelayed(MarketDetailFragmentHandler.REFRESH_DATA_AGAIN, 150);
	}

	@Override
	public void onLoadMore() {
		LotusLogger.debug("加载更多回调");
		// The handler asks for pageNo + 1, and pageNo only moves when a result is stored, so a
		// failed load-more repeats the same page.
		handler.sendEmptyMessageDelayed(MarketDetailFragmentHandler.LOAD_MORE_AGAIN, 450);
	}

	/**
	 * The page number also goes to the callback so the handler can tell a page-1 rebuild from an
	 * append.
	 */
	final void loadPage(int pageNo) {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("marketId", market.marketId + ""));
		if (DateUtils2.isLoggedIn()) {
			params.add(new RequestParam("userId", userId + ""));
		} else {
			params.add(new RequestParam("userId", "-1")); // 用户未登录
		}
		params.add(new RequestParam("shopProperty", "2"));
		params.add(new RequestParam("pageNo", pageNo + ""));
		OkHttpClientUtils.sendRequest("http://203.0.113.1:8282/lotus/market/getMarketDetail.do", params, new MarketDetailStateCallback(this,
				pageNo));
	}

	/**
	 * Builds one 7 dp dot per picture, the first focused and the rest with 8 dp left and bottom
	 * margins. It then positions the pager and starts auto-scrolling.
	 */
	final void updateBanner() {
		indicatorLayout.removeAllViews();
		for (int i = 0; i < picList.size(); i++) {
			View point = new View(AppUtils.getContext());
			if (i == 0) {
				point.setBackgroundResource(R.drawable.round_point_focused);
			} else {
				point.setBackgroundResource(R.drawable.round_point_not_focused);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(7), AppUtils.dpToPx(7));
			if (i != 0) {
				params.leftMargin = AppUtils.dpToPx(8);
				params.bottomMargin = AppUtils.dpToPx(8);
			}
			indicatorLayout.addView(point, params);
		}
		if (picList.size() > 0) {
			// Starts near the middle of the virtual range on a multiple of the picture count, so
			// both swipe directions are open and page maps to picture 0. With 4 pictures,
			// 1073741823 - 1073741823 % 4 = 1073741820.
			bannerPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % picList.size());
			// The scroller is created once and reused, and each banner update restarts its timer.
			if (autoScroller == null) {
				autoScroller = new MarketBannerAutoScroller(this);
			}
			autoScroller.start();
		}
	}

	/**
	 * Resets the layout if a load-more is in progress and stops the refresh spinner if a refresh
	 * was marked. It then clears refreshing for the next refresh.
	 */
	final void stopRefreshing() {
		if (refreshLayout.getLoadingFlag()) {
			refreshLayout.reset();
		}
		if (refreshing) {
			refreshLayout.setRefreshing(false);
			refreshing = false;
		}
	}

	private MarketInfoBean market;
	private RelativeLayout searchBar;

	List<MarketInfoBean.MarketIntroPicInfoBean> picList;
	ArrayList<ShopInfoBean> shopList;

	RefreshLayout refreshLayout;
	ListView listView;

	TextView categoryText;
	CompatViewPager bannerPager;
	LinearLayout indicatorLayout;
	private View headerView;

	private MarketBannerAutoScroller autoScroller;

	@SuppressLint("HandlerLeak")
	Handler handler = new MarketDetailFragmentHandler(this);

	private int userId;

	int pageNo = 1;
	/**
	 * Set by the handler when a refresh request starts and read and cleared by stopRefreshing.
	 */
	boolean refreshing;

	/**
	 * Set after the first page-1 result, so later refreshes leave the banner, dots and scroller
	 * alone.
	 */
	boolean bannerInitialized = false;
}
