/*
 * Shows the buyer's orders, filtered by a state string chosen through four tabs in a list header,
 * with pull-to-refresh and load-more. Each tab selector recolours the tabs, stores stateFilter,
 * resets pageNo to 1 and calls loadOrders, whose response goes to OrderListCallback. Refresh and
 * load-more post delayed messages to OrderListHandler. Tapping an order opens a detail screen
 * chosen by its state under request code 100, 200 or 300, and the matching OK result removes a
 * deleted row or reselects a tab to reload. deleteOrder posts a removal while a loading popup is
 * shown, and finishRefreshing ends whichever spinner is showing.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.SwipeOrderAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.base.OnSelectionListener;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.OnRefreshDetachListener;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家的订单列表
 * 
 */
public class BuyerMyOrderActivity extends BaseActivity implements
								   OnRefreshListener, 
								   OnClickListener, 
								   OnItemClickListener, 
								   OnRefreshDetachListener {

	/**
	 * Inflated in createContentView and added as a list header, so list click positions are offset
	 * by the header count.
	 */
	private View headerView;
	ListView listView;
	RefreshLayout refreshLayout;

	private ImageView backIcon;
	private ImageView rightIcon;
	private TextView titleText;
	
	/**
	 * A new instance replaces this one on each showOrderMenu call.
	 */
	SingleButtonPopup orderMenu;
	
	// 全部订单
	private TextView allTab;
	// 状态1、2的订单
	private TextView waitDeliveryTab;
	// 状态3的订单
	private TextView evaluateTab;
	// 状态4的订单
	private TextView refundTab;
	
	/**
	 * Count labels looked up inside the header view rather than in the activity layout.
	 */
	TextView allCountText;
	TextView waitPayCountText;
	TextView waitDeliveryCountText;
	TextView evaluateCountText;

	private int userId;
	private String token;

	SwipeOrderAdapter adapter;

	ArrayList<OrderInfoBean> orderList;

	/**
	 * Endpoints for one page of filtered orders and for removing one order.
	 */
	private static final String ORDERS_REQUEST = "http://203.0.113.10:8282/lotus/orders/getOrderByUserIdBuyer.do";
	private static final String REMOVE_ORDER = "http://203.0.113.10:8282/lotus/orders/remove.do";
	
	// 是否正在下拉刷新
	boolean refreshing;
	
	// 订单状态过滤字符串,默认为"0"
	String stateFilter = "0";

	// 加载页码
	int pageNo = 1;

	/**
	 * Shown while a removal request runs; its message is set once in initViews.
	 */
	ToastPopup loadingDialog;
	
	/**
	 * Receives the delayed refresh message 64 and load-more message 128.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new  OrderListHandler(this);
	
	OnSelectionListener actionCallback = new OrderTabCallback(this);

	@Override
	protected View createContentView() {
		setContentView(R.layout.fragment_order);
		contentView = findViewById(R.id.main_root_layout);
		backIcon = (ImageView) findViewById(R.id.back_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		titleText = (TextView) findViewById(R.id.header_title);
		
		listView = (ListView) findViewById(R.id.order_list_view);
		refreshLayout = (RefreshLayout) findViewById(R.id.order_refresh_layout);
		// Inflated without a parent, so its tabs and count labels are found through headerView
		// rather than findViewById.
		headerView = View.inflate(AppUtils.getContext(), R.layout.main_order_nav, null);
		
		allTab = (TextView) headerView.findViewById(R.id.buyer_order_btn_all);
		// The ids pair with fields as written: the button with id btn_wait_pay is waitDeliveryTab,
		// btn_wait_delivery is evaluateTab and btn_evaluate is refundTab. onClick uses the same
		// pairing.
		waitDeliveryTab = (TextView) headerView.findViewById(R.id.buyer_order_btn_wait_pay);
		evaluateTab = (TextView) headerView.findViewById(R.id.buyer_order_btn_wait_delivery);
		refundTab = (TextView) headerView.findViewById(R.id.buyer_order_btn_evaluate);
		
		allCountText = (TextView) headerView.findViewById(R.id.buyer_order_tv_all_msg);
		waitPayCountText = (TextView) headerView.findViewById(R.id.buyer_order_tv_wait_pay_msg);
		waitDeliveryCountText = (TextView) headerView.findViewById(R.id.buyer_order_tv_wait_delivery_msg);
		evaluateCountText = (TextView) headerView.findViewById(R.id.buyer_order_tv_evaluate_msg);
		
		return contentView;
	}

	@Override
	protected void initViews() {
		
		backIcon.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleText.setText("我的订单");
		
        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		
		listView.setCacheColorHint(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setDividerHeight(AppUtils.dipToPx(0));
		// With one header added, list position 0 is the header and order rows start at 1.
		listView.addHeaderView(headerView);
		
		
		refreshLayout.setColorSchemeResources(R.color.light_blue);

		// Created before selectDefaultTab starts the first request.
		orderList = new ArrayList<OrderInfoBean>();
		
		// Selects the all-orders tab, which also starts the first load with state "0" and page 1.
		selectDefaultTab();
		
		// Built once here and reused by every deleteOrder call.
		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在删除");
	}

	
	
	@Override
	protected void initData() {
		evaluateTab.setOnClickListener(this);
		waitDeliveryTab.setOnClickListener(this);
		allTab.setOnClickListener(this);
		refundTab.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Load-more posts message 128 after 450 ms, and the handler requests the next page.
	 */
	@Override
	public void onLoadMore() {
		LotusLogger.debug("加载更多回调");
		handler.sendEmptyMessageDelayed(128, 450);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only OK results act; the request code tells which detail screen returned.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
				case 100: 
					// From the wait-payment screen, a delete removes the row at the returned
					// position, and the default of -1 removes nothing. Any other result switches
					// to the all tab and reloads page 1.
					boolean deleteFlag = data.getBooleanExtra("delete_flag", false);
					if (deleteFlag) {
						int position = data.getIntExtra("position", -1);
						if (position > -1) {
							orderList.remove(position);
							adapter.notifyDataSetChanged();
						}
					} else {
						// 默认刷新全部
						selectAllTab();
					}
					break;
				
				case 200:
					// From the wait-delivery screen, the state "1,2" tab is reselected, which
					// reloads it from page 1.
					selectWaitDeliveryTab();
					break;
				case 300:
					// From the evaluate screen, the state "3" tab is reselected and reloaded.
					selectEvaluateTab();
					break;
				default:
					break;
			}
			break;
	    default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Ids map to selectors by the pairing noted at the header lookups; for example,
		// btn_evaluate selects the state "4" tab.
		switch(v.getId()){
		  case R.id.back_icon:
			  finish();
			  break;
		// 全部订单
		 case R.id.buyer_order_btn_all:
			 selectAllTab();
			 break;
		  case R.id.buyer_order_btn_wait_pay:
			  selectWaitDeliveryTab();
			  break;
		  case R.id.buyer_order_btn_wait_delivery:
			  selectEvaluateTab();
			  break;
		  case R.id.buyer_order_btn_evaluate:
			  selectRefundTab();
			  break;
		}
	}
	
	
	/**
	 *  删除订单记录
	 * @param position
	 */
	final void deleteOrder(final int position) {
		
		// The loading popup is shown, centred and anchored to backIcon, before the request is
		// sent.
		loadingDialog.showAtLocation(backIcon, Gravity.CENTER, 0, 0);
		
		List<RequestParam> pairs = new ArrayList<RequestParam>();
		pairs.add(new RequestParam("userIdBuyer",  userId + ""));
		pairs.add(new RequestParam("token",  token));
		// position indexes orderList directly, so it must already have the header offset removed.
		OrderInfoBean obi = orderList.get(position);
		pairs.add(new RequestParam("ordersId", obi.ordersId + ""));
		
		// The row position is handed to the callback with the request, tying the server's answer
		// to that row.
		OkHttpClientUtils.request(REMOVE_ORDER, pairs, new OperationStateCallback(this, position));
		
	}

	/**
	 * 弹出订单操作菜单
	 */
	final void showOrderMenu() {
		// A new popup wired to menuClickListener is built on every call.
		orderMenu = new SingleButtonPopup(this, menuClickListener);
		orderMenu.showAtLocation(backIcon, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// 点击的不是Header区域
		if(view != headerView){
			// 减去头部
		    position = position - listView.getHeaderViewsCount();
		    // After the one header is subtracted, list position 3 becomes orderList index 2;
		    // clicks on the header itself are skipped by the check above.
		    final OrderInfoBean order = orderList.get(position);
		    int state = order.state;
		    LotusLogger.debug("state="+state);
		    // The order state picks the screen. State 0 opens wait-payment (code 100), 1 and 2
		    // open wait-delivery (code 200), and 3 opens evaluate (code 300). Any other state does
		    // nothing.
		    switch(state){
		      // 订单 未付款
		      case 0:
		    	// Wait-payment gets the id as a long plus the row position, which its delete
		    	// result hands back.
		    	Bundle bundle = new Bundle();
		    	// 订单ID
		    	bundle.putLong("ordersId", order.getOrdersId());
		    	// 列表位置
		    	bundle.putInt("position", position);
		    	Intent intent = new Intent(this, BuyerWaitPayementOrderDetailActivity.class);
		    	intent.putExtras(bundle);
				startActivityForResult(intent, 100);
				
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		    	
		    	break;
		      // 待收货
		      case 1:
		      case 2:
		    	  // 买家等待卖家发货
			    	Bundle bundle2 = new Bundle();
			    	// 订单ID
			    	bundle2.putString("ordersId", order.getOrdersId() + "");
			    	// Wait-delivery receives the order id as a string rather than a long, and no
			    	// position.
			    	Intent intent2 = new Intent(this, BuyerWaitDeliveryOrderDetailActivity.class);
			    	intent2.putExtras(bundle2);
			    	startActivityForResult(intent2, 200);
					
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		    	    
					break;
		      // 待评价
		      case 3:
		    	  // 跳转到：待评价界面
		    	  Bundle bundle3 = new Bundle();
		    	  // Evaluate receives the whole serialized order instead of an id.
		    	  bundle3.putSerializable("order_detail_bundle", order);
		    	  Intent intent3 = new Intent(this, BuyerEvaluateActivity.class);
		    	  intent3.putExtras(bundle3);
					startActivityForResult(intent3, 300);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);		    	  
		    	  break;
		     default:
		    	 break;
		    }
		}
		
	}

	/**
	 * Pull-to-refresh posts message 64 after 150 ms, and the handler performs the reload.
	 */
	@Override
	public void onRefresh() {
		// 延迟触发刷新
		handler.sendEmptyMessageDelayed(64, 150);
	}
	
	
	/******************************* 分情况加载订单列表 **********************************************************/
	/**
	 *  加载订单列表
	 * @param state
	 * @param pageNo
	 */
	void loadOrders(String state, int pageNo) {
		// state is sent as given, so the filter "1,2" goes to the server as one comma-separated
		// value.
		List<RequestParam> pairs = new ArrayList<RequestParam>();
		pairs.add(new RequestParam("userIdBuyer",  userId + ""));
		pairs.add(new RequestParam("token",token));
		pairs.add(new RequestParam("state", state));
		pairs.add(new RequestParam("pageNo",  pageNo + ""));
		
		// The page number is also given to the callback, pairing the response with the page it
		// asked for.
		OkHttpClientUtils.request(ORDERS_REQUEST, pairs, new OrderListCallback(this, pageNo));
	}
	
	/**
	 * 订单操作菜单的点击监听
	 */
	private View.OnClickListener menuClickListener = new LoginRedirectClickListener(this);
	
	/**
	 * 全部标签
	 */
	private void selectAllTab() {
		// The selected tab gets white text and the segment1 background, and the others get black
		// text and segment3; all four selectors follow this pattern.
		allTab.setTextColor(AppUtils.getResources().getColor(R.color.white));
		// 未选中状态
		waitDeliveryTab.setTextColor(AppUtils.getResources().getColor(R.color.black));
		evaluateTab.setTextColor(AppUtils.getResources().getColor(R.color.black));
		refundTab.setTextColor(AppUtils.getResources().getColor(R.color.black));

		allTab.setBackgroundResource(R.drawable.segment1);
		waitDeliveryTab.setBackgroundResource(R.drawable.segment3);
		evaluateTab.setBackgroundResource(R.drawable.segment3);
		refundTab.setBackgroundResource(R.drawable.segment3);

		// State "0" is the filter used for all orders.
		stateFilter = "0";
		// 重置加载页码
		pageNo = 1;
		loadOrders(stateFilter, pageNo);

	}
	
	/**
	 * 状态为1、2的订单标签
	 */
	private void selectWaitDeliveryTab() {
		allTab.setTextColor(AppUtils.getResources().getColor(R.color.black));
		waitDeliveryTab.setTextColor(AppUtils.getResources().getColor(R.color.white));
		evaluateTab.setTextColor(AppUtils.getResources().getColor(R.color.black));
		refundTab.setTextColor(AppUtils.getResources().getColor(R.color.black));

		allTab.setBackgroundResource(R.drawable.segment3);
		waitDeliveryTab.setBackgroundResource(R.drawable.segment1);
		evaluateTab.setBackgroundResource(R.drawable.segment3);
		refundTab.setBackgroundResource(R.drawable.segment3);

		// This one tab covers both states 1 and 2.
		stateFilter = "1,2";
		// 重置加载页码
		pageNo = 1;
		loadOrders(stateFilter, pageNo);
	}

	/**
	 * 	 待评价(3)
	 */
	private void selectEvaluateTab() {
		allTab.setTextColor(AppUtils.getResources().getColor(R.color.black));
		waitDeliveryTab.setTextColor(AppUtils.getResources().getColor(R.color.black));
		evaluateTab.setTextColor(AppUtils.getResources().getColor(R.color.white));
		refundTab.setTextColor(AppUtils.getResources().getColor(R.color.black));

		allTab.setBackgroundResource(R.drawable.segment3);
		waitDeliveryTab.setBackgroundResource(R.drawable.segment3);
		evaluateTab.setBackgroundResource(R.drawable.segment1);
		refundTab.setBackgroundResource(R.drawable.segment3);

		stateFilter = "3";
		// 重置加载页码
		pageNo = 1;
		loadOrders(stateFilter, pageNo);
	}
	
	/**
	 *  状态为4的订单标签
	 */
	private void selectRefundTab() {
		allTab.setTextColor(AppUtils.getResources().getColor(R.color.black));
		waitDeliveryTab.setTextColor(AppUtils.getResources().getColor(R.color.black));
		evaluateTab.setTextColor(AppUtils.getResources().getColor(R.color.black));
		refundTab.setTextColor(AppUtils.getResources().getColor(R.color.white));

		allTab.setBackgroundResource(R.drawable.segment3);
		waitDeliveryTab.setBackgroundResource(R.drawable.segment3);
		evaluateTab.setBackgroundResource(R.drawable.segment3);
		refundTab.setBackgroundResource(R.drawable.segment1);

		stateFilter = "4";
		// 重置加载页码
		pageNo = 1;
		loadOrders(stateFilter, pageNo);
	}
	
	
	/******************************* 分情况加载订单列表 **********************************************************/
	
	
	/**
	 * 默认选中全部订单标签
	 */
	private void selectDefaultTab() {
		 selectAllTab();
	}
	
	/**
	 * 隐藏刷新中UI界面
	 */
	final void finishRefreshing() {
		// A pending load-more is reset on the layout, and the pull spinner is hidden and the flag
		// cleared only when refreshing is true.
		if (refreshLayout.getLoadingFlag()) {
			refreshLayout.reset();
		}
		if (refreshing) {
			refreshLayout.setRefreshing(false);
			refreshing = false;
		}
	}

}
