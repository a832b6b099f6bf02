/*
 * Lists the evaluations of one seller page by page, in a pull-to-refresh list topped by a row of
 * tabs. initViews picks whose evaluations to load and requests page 1; each reply goes to a
 * SellerEvaluateListCallback that is told which page it answers. Refresh and load-more gestures
 * are not handled at once but posted to the handler with a delay, and stopLoading ends whichever
 * indicator is showing. Tapping an evaluation opens the home page of the buyer who wrote it.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.buyer.BuyerHomeActivity;
import com.pelrara.adapter.EvaluateListAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.EvaluateInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.OnRefreshDetachListener;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SellerEvaluateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshDetachListener {

	private ImageView backButton;

	private ImageView moreButton;

	private TextView titleText;

	RefreshLayout refreshLayout;

	ListView listView;

	Button tabAllButton;
	Button tabPositiveButton;
	Button tabNegativeButton;

	/**
	 * Page sent with the next request, as a decimal string; it starts at 1.
	 */
	int pageNo = 1;

	// 数据源
	ArrayList<EvaluateInfoBean> evaluateList;

	// 评价列表的适配器
	EvaluateListAdapter adapter;

	private String userId;

	/**
	 * Set while a pull-to-refresh is running, so stopLoading knows it must hide the spinner.
	 */
	boolean refreshing;

	/**
	 * The handler is given this activity; onRefresh and onLoadMore post message codes to it
	 * instead of loading directly.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SellerEvaluateHandler(this);

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_evaluate_list);
		contentView = findViewById(R.id.root_layout);
		backButton = (ImageView) findViewById(R.id.back_button);
		moreButton = (ImageView) findViewById(R.id.setting_button);
		titleText = (TextView) findViewById(R.id.title_text);
		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		listView = (ListView) findViewById(R.id.list_view);

		// The tabs are a list header, so list positions are shifted by the header count, which
		// onItemClick subtracts.
		View headerView = View.inflate(AppUtils.getContext(),
				R.layout.view_evaluate_tab, null);
		listView.addHeaderView(headerView);

		tabAllButton = (Button) headerView.findViewById(R.id.tab_all_button);
		tabPositiveButton = (Button) headerView
				.findViewById(R.id.tab_positive_button);
		tabNegativeButton = (Button) headerView
				.findViewById(R.id.tab_negative_button);

		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.GONE);
		titleText.setText("全部评价");

		// A transparent cache hint and selector, plus zero divider height, keep rows free of press
		// highlights and separators.
		listView.setCacheColorHint(0x00000000);
		listView.setSelector(new ColorDrawable(0x00000000));
		listView.setDividerHeight(AppUtils.dipToPx(0.0F));
		refreshLayout.setColorSchemeResources(R.color.orange_bar_background);

		Bundle extras = getIntent().getExtras();
		// With the flag set, the logged-in user's own evaluations are shown; otherwise the seller
		// id comes from the userIdFriend extra.
		boolean clickByTeacher = extras.getBoolean("click_by_teacher_flag",
				false);
		if (clickByTeacher) {
			userId = new StringBuilder(String.valueOf(ConfigPrefs.getInt2(
					AppUtils.getContext(), "userId"))).toString();
		} else {
			userId = extras.getString("userIdFriend");
		}

		// The list must exist before the first reply arrives and before any row click reads it.
		evaluateList = new ArrayList<EvaluateInfoBean>();
		// Must run after userId is set, because the request sends it.
		loadPage(pageNo);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);

		refreshLayout.setOnLoadMoreListener(this);
		refreshLayout.setOnRefreshListener(this);

		listView.setOnItemClickListener(this);
	}

	/**
	 * Sends the seller id and page number; the callback keeps aPageNo so the reply is handled as
	 * the page it was asked for.
	 */
	final void loadPage(int aPageNo) {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId));
		params.add(new RequestParam("pageNo", new StringBuilder(String
				.valueOf(aPageNo)).toString()));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/comment/getCommentByUserIdSeller.do",
				params, new SellerEvaluateListCallback(this, aPageNo));
	}

	/**
	 * Safe to call at any time: the footer is reset only if a load-more is active, and the spinner
	 * is hidden only while refreshing is set, which is then cleared.
	 */
	final void stopLoading() {
		if (refreshLayout.getLoadingFlag()) {
			refreshLayout.reset();
		}
		if (refreshing) {
			refreshLayout.setRefreshing(false);
			refreshing = false;
		}
	}

	@Override
	public void onLoadMore() {
		// Posts message 16 after 450 ms; the handler, not this method, acts on it.
		handler.sendEmptyMessageDelayed(16, 450);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With one header, position 1 gives index 0; position 0 (the header) gives -1 and is
		// ignored.
		int index = position - listView.getHeaderViewsCount();
		// header and footer rows carry no evaluation
		if (index < 0 || index >= evaluateList.size()) {
			return;
		}
		EvaluateInfoBean evaluateInfoBean = evaluateList.get(index);
		int userIdBuyer = evaluateInfoBean.getUserIdBuyer();

		Bundle bundle = new Bundle();
		bundle.putBoolean("indirect_click_employer_flag", true);
		// The buyer's int id is passed as a string under userIdFriend.
		bundle.putString("userIdFriend", new StringBuilder(String
				.valueOf(userIdBuyer)).toString());
		NavigationUtils.openActivityWithBundle(this, BuyerHomeActivity.class,
				bundle);
	}

	@Override
	public void onRefresh() {
		// Posts message 32 after 150 ms, a shorter wait than load-more uses.
		handler.sendEmptyMessageDelayed(32, 150);
	}

}
