/*
 * Lists the needs the buyer has published, or a friend's when the launching intent sets
 * indirect_coming_flag, one server page at a time. initViews reads the saved userId and token and
 * starts the first request. Pull-to-refresh and load-more post delayed messages to
 * ReleaseGoodsHandler, and responses go to ReleaseGoodsListCallback; both are given this activity.
 * Tapping a row opens the detail screen under request code 100, and its OK result either removes
 * that row in place or reloads from page 1. stopRefreshing ends whichever spinner is showing.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.BuyerNeedGoodsDetailActivity;
import com.pelrara.adapter.BuyerReleaseGoodsAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.BuyerReleaseGoodsInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.OnRefreshDetachListener;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的需求列表
 * 
 */
public class BuyerMyAllReleaseGoodsActivity	extends BaseActivity implements OnRefreshListener, OnClickListener, OnItemClickListener, OnRefreshDetachListener {

	RefreshLayout refreshLayout;
	ListView listView;
	private ImageView backIcon;
	private ImageView rightIcon;
	private TextView titleText;

	/**
	 * Read from preferences in initViews and sent as a string, except when a friend's list is
	 * shown.
	 */
	private int userId;
	private String token;

	BuyerReleaseGoodsAdapter adapter;

	// 是否正在下拉刷新
	boolean refreshing;

	/**
	 * Endpoint that loadReleaseGoods posts each page request to.
	 */
	private static final String RELEASE_REQUEST = "http://203.0.113.10:8282/lotus/require/getMyRequires.do";

	@SuppressLint("HandlerLeak")
	Handler handler = new  ReleaseGoodsHandler(this);

	// 我发布的需求信息列表
	ArrayList<BuyerReleaseGoodsInfoBean> goodsList;

	// 是否是间接进入（查看好友的发布）
	private boolean indirectComingFlag;
	/**
	 * Set only when indirectComingFlag is true; it then takes the place of the own userId in
	 * requests.
	 */
	private String friendUserId;

	// 加载页码
	int pageNo = 1;

	@Override
	protected View createContentView() {
		setContentView(R.layout.fragment_release_goods);
		contentView = findViewById(R.id.main_root_layout);
		backIcon = (ImageView) findViewById(R.id.back_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		titleText = (TextView) findViewById(R.id.header_title);
		refreshLayout = (RefreshLayout) findViewById(R.id.buyer_release_goods_refresh_layout);
		listView = (ListView) findViewById(R.id.buyer_release_goods_list_view);
		return contentView;
	}

	@Override
	protected void initViews() {
		
		backIcon.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleText.setText("我的发布");
		
		goodsList = new ArrayList<BuyerReleaseGoodsInfoBean>();

		// A zero cache hint and a transparent selector remove the list's default scroll and press
		// highlight, and dividers get zero height.
		listView.setCacheColorHint(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setDividerHeight(AppUtils.dipToPx(0));
		
		refreshLayout.setColorSchemeResources(R.color.light_blue);
		
		// Own id and token come from saved preferences; the token is sent even when a friend's
		// list is shown.
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		
		Bundle b = getIntent().getExtras();
		// A missing flag means the signed-in user's own list.
		indirectComingFlag = b.getBoolean("indirect_coming_flag", false);
		if (indirectComingFlag) {
			friendUserId = b.getString("userIdFriend");
		}
		
		// The first load requests page 1, because pageNo starts at 1.
		loadReleaseGoods(pageNo);

	}
	
	
	@Override
	protected void initData() {
		backIcon.setOnClickListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		refreshLayout.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Load-more posts message 64 to the handler after 450 ms instead of loading directly; the
	 * handler that receives it does the load.
	 */
	@Override
	public void onLoadMore() {
		// 延迟触发加载更多
		handler.sendEmptyMessageDelayed(64, 450);
	}

	void loadReleaseGoods(int page) {
		List<RequestParam> pairs = new ArrayList<RequestParam>();
		// For a friend's list, userId carries the friend's id exactly as received in the intent.
		// Otherwise the own numeric id is turned into a string. The own token is sent in both
		// cases.
		if(indirectComingFlag){
				// 好友的ID
				pairs.add(new RequestParam("userId",  friendUserId));
				// 传递自己的token
				pairs.add(new RequestParam("token",  token));
		}else{
			// 提交当前用户的ID和token
			pairs.add(new RequestParam("userId",  "" + userId));
			pairs.add(new RequestParam("token", token));
		}
		
		// 加载页码
		pairs.add(new RequestParam("pageNo", "" + page));
		
		// The response is handled asynchronously by ReleaseGoodsListCallback, which holds this
		// activity.
		OkHttpClientUtils.request(RELEASE_REQUEST, pairs, new ReleaseGoodsListCallback(this));
	}

	/**
	 * Clears the two busy states independently: a pending load-more is reset on the layout, and
	 * the pull spinner is hidden and the flag cleared only when refreshing is true.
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
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int result, Intent data) {
		// Only an OK result for request code 100, the detail screen opened from onItemClick,
		// changes the list; every result still reaches super.
		switch (result) {
		case Activity.RESULT_OK:
			switch (requestCode) {
				case 100:
					// 是否有删除
					boolean deleteFlag = data.getBooleanExtra("delete_flag", false);
					if (deleteFlag) {
						// A position of -1 means none was returned, so nothing is removed. For
						// example, position 2 drops the third row and the adapter redraws.
						int position = data.getIntExtra("position", -1);
						if (position >= 0) {
							goodsList.remove(position);
							adapter.notifyDataSetChanged();
						}
						// super is called before the early return, so it still runs exactly once
						// on this path.
						super.onActivityResult(requestCode, result, data);
						return;
					}else{
						// 进行刷新操作
						pageNo = 1;
						// Without a delete, the list is reloaded starting again from page 1.
						loadReleaseGoods(pageNo);
					}
					break;
				default:
					break;
			}
			break;
		case Activity.RESULT_CANCELED:
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, result, data);
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_icon:
			finish();
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// This list has no header, so the click position indexes goodsList directly.
		final BuyerReleaseGoodsInfoBean goods = goodsList.get(position);
		
		Bundle bundle = new Bundle();
		Intent intent = new Intent(this, BuyerNeedGoodsDetailActivity.class);
		bundle.putSerializable("goods_detail_bundle", goods);
		// The row position travels with the goods, so a result under code 100 can name the row to
		// remove.
		bundle.putInt("position", position);
		intent.putExtras(bundle);
		startActivityForResult(intent, 100);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Pull-to-refresh posts message 32 after 150 ms, and the handler performs the reload.
	 */
	@Override
	public void onRefresh() {
		// 延迟触发刷新
		handler.sendEmptyMessageDelayed(32, 150);
	}
}
