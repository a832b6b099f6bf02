/*
 * Shows one market's detail page: a header with a title, a search bar and a looping picture banner
 * with dot indicators, above a pull-to-refresh list of shops. initData takes the market from the
 * fragment arguments and posts a request for page 1, whose response goes to a
 * MarketFragmentStateCallback built with this fragment and the page number. Refresh and load-more
 * gestures are deferred through MarketFragmentHandler, which also holds this fragment.
 * refreshIndicators rebuilds the dots and starts banner auto-scrolling, and finishRefresh clears
 * whichever loading state is active.
 */
package com.pelrara.market;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.GoodsSearchActivity;
import com.pelrara.activity.seller.SellerHomeActivity;
import com.pelrara.adapter.ShopAdapter;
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

public class MarketDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshDetachListener {

    private MarketInfoBean market;

    RefreshLayout refreshLayout;
    ListView listView;
    ShopAdapter adapter;

    List<MarketInfoBean.MarketIntroPicInfoBean> introPics;
    ArrayList<ShopInfoBean> shops;

    /**
     * Receives the delayed refresh and load-more messages posted by onRefresh and onLoadMore.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MarketFragmentHandler(this);

    /**
     * Starts at 1, the page that initData requests first.
     */
    int pageNo = 1;
    /**
     * finishRefresh hides the pull-to-refresh spinner only while refreshing is true, then clears
     * it.
     */
    boolean bannerInitialized = false, refreshing;

    private View headerView;
    TextView headerTitle;
    private RelativeLayout searchBar;
    CompatViewPager bannerPager;
    private MarketFragmentBannerScroller bannerTask;
    LinearLayout indicatorLayout;
    /**
     * Read from preferences in initData, and sent with each request only when the user is logged
     * in.
     */
    private int userId;

    /**
     * Builds the POST form for one page of shops; a visitor who is not logged in is sent as userId
     * -1. The callback is given pageNo along with the response.
     */
    final void loadMarketDetail(int pageNo) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("marketId", market.marketId + ""));
        if (DateUtils2.isLoggedIn()) {
            params.add(new RequestParam("userId", userId + ""));
        } else {
            params.add(new RequestParam("userId", "-1"));
        }
        params.add(new RequestParam("shopProperty", "1"));
        params.add(new RequestParam("pageNo", pageNo + ""));
        OkHttpClientUtils.post(
                "http://203.0.113.10:8282/lotus/market/getMarketDetail.do",
                params,
                new MarketFragmentStateCallback(this, pageNo)
        );
    }

    /**
     * Needs introPics filled first: it clears the old dots and adds one 7 dp dot per picture,
     * marking the first as selected and giving every later dot an 8 dp left and bottom margin.
     */
    final void refreshIndicators() {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < introPics.size(); i++) {
            // 园点
            View view = new View(AppUtils.getContext());
            // 选中状态与非选中状态
            if (i == 0) {
                view.setBackgroundResource(R.drawable.indicator_selected); // 默认选中第一个图片
            } else {
                view.setBackgroundResource(R.drawable.indicator_unselected);
            }
            // 设置圆点的大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(7), AppUtils.dpToPx(7));
            // 不为第一个原点添加margin
            if (i != 0) {
                params.leftMargin = AppUtils.dpToPx(8);
                params.bottomMargin = AppUtils.dpToPx(8);
            }
            // 添加圆点view
            indicatorLayout.addView(view, params);
        }
        // With no pictures the pager position is left alone and no auto-scroll starts.
        if (introPics.size() > 0) {
            // Picks a position near the middle of the int range that is a multiple of the picture
            // count, so taken modulo the count it lines up with the first dot. With 2 pictures,
            // 1073741823 % 2 is 1, so the position is 1073741822.
            bannerPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % introPics.size());
            // The scroller is created once and then reused, so later refreshes call start on the
            // same object.
            if (bannerTask == null) {
                bannerTask = new MarketFragmentBannerScroller(this);
            }
            bannerTask.start();
        }
    }

    /**
     * Handles both ways a load can end: the load-more state is reset if its flag is set, and the
     * spinner is stopped only if a pull refresh was marked.
     */
    final void finishRefresh() {
        if (refreshLayout.getLoadingFlag()) {
            refreshLayout.reset();
        }
        if (refreshing) {
            refreshLayout.setRefreshing(false);
            refreshing = false;
        }// END if
    }

    /**
     * Only inflates and finds views. The header comes from a separate layout that initData adds to
     * the list.
     */
    @Override
    public View createView() {
        View root = View.inflate(AppUtils.getContext(), R.layout.fragment_market_detail, null);
        listView = (ListView) root.findViewById(R.id.list_view);
        refreshLayout = (RefreshLayout) root.findViewById(R.id.refresh_layout);

        headerView = View.inflate(AppUtils.getContext(), R.layout.lotus_market_header, null);
        headerTitle = (TextView) headerView.findViewById(R.id.header_view_text_view);
        searchBar = (RelativeLayout) headerView.findViewById(R.id.header_view_button_search_text);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator_layout);
        bannerPager = (CompatViewPager) headerView.findViewById(R.id.header_view_view_pager);
        return root;
    }

    @Override
    public void initData() {
        // 读取市场详情
        market = (MarketInfoBean) getArguments().getSerializable("market_bundle");
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // init refresh layout
        refreshLayout.setColorSchemeResources(R.color.red_2);
        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        // 设置分割线
        listView.setDividerHeight(AppUtils.dipToPx(0.0F));
        introPics = new ArrayList<>();
        shops = new ArrayList<>();
        listView.addHeaderView(headerView);
        // Runs after market is read from the arguments, because the request uses market.marketId.
        loadMarketDetail(pageNo);
    }

    @Override
    public void initListeners() {
        // The listeners are set on views found in createView, so that method must already have
        // run.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        searchBar.setOnClickListener(this);
        bannerPager.setOnPageChangeListener(new MarketFragmentPageChangeListener(this));
    }

    @Override
    public void onLoadMore() {
        // 滑动到底部自动加载更多
        LotusLogger.debug("加载更多回调");
        // Load-more is handed to the handler as LOAD_MORE_AGAIN, 450 ms later.
        handler.sendEmptyMessageDelayed(MarketFragmentHandler.LOAD_MORE_AGAIN, 450L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_view_button_search_text:
                NavigationUtils.openActivity(getActivity(), GoodsSearchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // List positions count the header rows. With one header, position 3 opens shops.get(2),
        // and a tap on the header gives a negative index and is ignored.
        int pos = position - listView.getHeaderViewsCount();
        if (pos < 0) {
            return;
        }
        bundle.putSerializable("shop_bundle", shops.get(pos));
        NavigationUtils.openActivityWithBundle(getActivity(), SellerHomeActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is handed to the handler as REFRESH_DATA_AGAIN, 150 ms later.
        handler.sendEmptyMessageDelayed(MarketFragmentHandler.REFRESH_DATA_AGAIN, 150L);
    }
}
