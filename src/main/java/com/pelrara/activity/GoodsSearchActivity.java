/*
 * Provides a product search screen: the user types a keyword and taps search, and searchItems
 * sends the keyword and page number as an asynchronous request whose answer goes to
 * GoodsSearchCallback. Pull-to-refresh and load-more gestures do not request directly; they post
 * delayed messages to GoodsSearchHandler, which shares this activity's fields such as pageNo,
 * goodsList, adapter and the refreshing flag. stopRefreshing clears both loading indicators once a
 * result is handled. Tapping a list row opens the detail screen with that row's bean.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelrara.R;
import com.pelrara.adapter.ShopGoodsListAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.ShopGoodsInfoBean;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;
import com.pelrara.view.OnRefreshDetachListener;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshDetachListener {
	private ImageView backButton;
	private Button searchButton;
	EditText keywordInput;
	ListView listView;
	RefreshLayout refreshLayout;
	/**当前页数*/
	int pageNo = 1;
	/**搜索到的商品清单*/
	ArrayList<ShopGoodsInfoBean> goodsList;
	/**加载数据适配器*/
	ShopGoodsListAdapter adapter;
	/**加载数据提示框*/
	ToastPopup loadingDialog;
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	/**搜索关键字*/
	String keyword;
	/**刷新标志*/
	boolean refreshing;
	/**异步搜索商品*/
	void searchItems(String key, int page){
		if(1 == page && !refreshing){
			loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);	
		}
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("keyword", key));
		params.add(new RequestParam("pageNo", String.valueOf(page)));
		// The result is handled by GoodsSearchCallback, which receives this activity, so this
		// method returns before any data arrives.
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/item/searchItems.do", 
				params,	new GoodsSearchCallback(this));
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new GoodsSearchHandler(this);
	/**
	 * Also stores the action bar view in the inherited contentView field and returns it. The list
	 * and refresh views found here must exist before initViews and initData use them.
	 */
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_search);
		contentView = findViewById(R.id.goods_search_action_bar);
		backButton = (ImageView) findViewById(R.id.btn_back);
		searchButton = (Button) findViewById(R.id.btn_search);
		keywordInput = (EditText) findViewById(R.id.keyword_input);
		listView = (ListView) findViewById(R.id.search_result_listview);
		refreshLayout =(RefreshLayout) findViewById(R.id.list_refresh_view);
		return contentView;
	}

	@Override
	protected void initViews() {
		// goodsList starts empty here; onItemClick indexes into it, so it must hold the same rows
		// the list displays.
		goodsList = new ArrayList<ShopGoodsInfoBean>();
		// A transparent cache hint, an empty selector and a zero-height divider remove the default
		// list highlighting and row separators.
		listView.setCacheColorHint(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setDividerHeight(AppUtils.dipToPx(0.0F));
		refreshLayout.setColorSchemeResources(R.color.color_black_default);
		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("\u6b63\u5728\u67e5\u627e");
	}
	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		// The activity is both the refresh listener and the load-more listener, so both gestures
		// go through the delayed handler messages below.
		refreshLayout.setOnLoadMoreListener(this);
		keywordInput.addTextChangedListener(textWatcher);
	}

	@Override
	public void onLoadMore() {
		// A load-more gesture sends message 64 to the handler after 450 ms.
		handler.sendEmptyMessageDelayed(64, 450);
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh gesture sends message 32 to the handler after 150 ms.
		handler.sendEmptyMessageDelayed(32, 150);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_search:
			// The trimmed keyword is kept in a field, so later refresh and load-more work can
			// reuse it. Input made only of spaces counts as empty and stops here.
			keyword = keywordInput.getText().toString().trim();
			if(TextUtils.isEmpty(keyword)){
				ToastUtils.showToast(GoodsSearchActivity.this, "\u5546\u54c1\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
				return;
			}
			// The search uses the current pageNo, which this method does not reset.
			searchItems(keyword, pageNo);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// position indexes goodsList directly, so the list's rows must match goodsList one to one.
		// The bean is passed as a Serializable under "goods_detail_bundle".
		bundle.putSerializable("goods_detail_bundle", this.goodsList.get(position));
		NavigationUtils.openActivityWithBundle(this, GoodsDetailActivity.class, bundle);
	}
	
	/**结束加载更多与刷新状态*/
	final void stopRefreshing(){
		// The load-more state is reset only while the layout reports it is loading. The refresh
		// spinner is stopped only if the refreshing flag is set, and the flag is then cleared so
		// the next page-1 search can show the popup again.
		if(refreshLayout.getLoadingFlag()){
			refreshLayout.reset();
		}
		if(refreshing){
			refreshLayout.setRefreshing(false);
			refreshing = false;
		}
	}
}
