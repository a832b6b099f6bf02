/*
 * Searches users by keyword and shows paged results in a list that supports pull-to-refresh and
 * load-more. Typing is handled by SearchNewFriendTextWatcher. Pull-down and load-more post delayed
 * messages to SearchNewFriendHandler, and searchUsers posts the keyword and page number, with the
 * response going to SearchNewFriendCallback. users, userAdapter, pageNo, keyword and refreshing
 * are package-visible state shared with those helpers, each of which is built with this activity.
 * stopRefreshing clears whichever loading indicator is active.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelrara.R;
import com.pelrara.adapter.SearchUserListAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.net.GetUserInfoBySearchStateBean.SearchUserInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.OnRefreshDetachListener;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找新朋友
 */
public class SearchNewFriendActivity extends BaseActivity implements 
        OnRefreshListener,OnClickListener,OnRefreshDetachListener{
	
	private ImageView backButton;
	
	EditText keywordEdit;
	
	ListView resultList;
	
	RefreshLayout refreshLayout;
	
	LinearLayout noNetLayout;
	
	LinearLayout loadingLayout;
	
	LinearLayout emptyLayout;
	
	/**
	 * 返回结果的集合
	 */
	ArrayList<SearchUserInfoBean> users;
	
	SearchUserListAdapter userAdapter;
	
	/**
	 * Page numbers start at 1.
	 */
	int pageNo = 1;
	
	/**
	 * Starts empty, before the user has typed anything.
	 */
	String keyword = "";

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_search_new_friend);
		contentView = findViewById(R.id.search_content_view);
		backButton = (ImageView) findViewById(R.id.search_back_button);
		keywordEdit = (EditText) findViewById(R.id.keyword_edit);
		noNetLayout = (LinearLayout) findViewById(R.id.no_net_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		resultList = (ListView) findViewById(R.id.result_list);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
		return contentView;
	}

	@Override
	protected void initViews() {
		// The list is created here, before any search can run, so code that fills it later always
		// finds it non-null.
		users = new ArrayList<SearchUserInfoBean>();
		resultList.setCacheColorHint(0);
		resultList.setSelector(new ColorDrawable(0));
		resultList.setDividerHeight(AppUtils.dipToPx(0.0f));
		//设置刷新进度条的颜色
		refreshLayout.setColorSchemeResources(R.color.pull_down_refresh_bg);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new SearchNewFriendHandler(this);
	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		keywordEdit.addTextChangedListener(textWatcher);
		refreshLayout.setOnLoadMoreListener(this);
		refreshLayout.setOnRefreshListener(this);
	}
	
	private TextWatcher textWatcher = new SearchNewFriendTextWatcher(this);
	
	void searchUsers(String keyword,int pageNo) {
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("keyword",keyword));
		// The page number is sent as decimal text; for example, 2 becomes "2".
		list.add(new RequestParam("pageNo",pageNo+""));
		OkHttpClientUtils.post("http://203.0.113.1:8282/lotus/contacts/searchUser.do", list, new SearchNewFriendCallback(this));
	}

	@Override
	public void onRefresh() {
		// Defers the refresh by 150 ms using message code 16; load-more uses code 32 with a 450 ms
		// delay, so the handler tells the two apart by the code.
		handler.sendEmptyMessageDelayed(16, 150);
	}

	/**
	 * Marks that the pull-down indicator is showing; stopRefreshing is the only place in this
	 * class that clears it.
	 */
	boolean refreshing;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back_button:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		handler.sendEmptyMessageDelayed(32, 450);
	}

	/**
	 * Calling this is harmless when nothing is loading. The load-more footer is reset only if its
	 * flag is set, and the pull-down spinner is hidden only while refreshing is true.
	 */
	final void stopRefreshing() {
		if(refreshLayout.getLoadingFlag()){
			refreshLayout.reset();
		}
		if(refreshing){
			refreshLayout.setRefreshing(false);
			refreshing = false;
		}
	}
	
}
