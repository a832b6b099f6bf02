/*
 * Lists a seller's orders filtered by state. Four tabs in a list header pick the filter, and
 * tapping a row opens the detail screen that matches that order's state. Selecting a tab recolours
 * the four tabs, stores the state string and resets pageNo to 1, then requests that page from the
 * server. The list callback is given the activity and the page number. Pull-to-refresh and
 * load-more send no request themselves; they post delayed messages to the handler, and
 * finishLoading clears whichever indicator is active. Returning RESULT_OK from the wait-payment or
 * already-payment detail screen reloads that tab.
 */
package com.pelrara.activity.seller;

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
import com.pelrara.adapter.OrderListAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.OnRefreshDetachListener;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  商家版订单管理
 */
public class SellerOrderManageActivity extends BaseActivity implements OnRefreshListener ,OnClickListener, OnItemClickListener, OnRefreshDetachListener{
	
	OrderListAdapter					adapter;
	RefreshLayout						refreshLayout;
	ListView							listView;
	SingleButtonPopup					singleButtonPopup;
	/**
	 * finishLoading stops the refresh spinner only while this is true, and then clears it.
	 */
	boolean								isRefreshing;
	/**
	 * Current filter sent as the state parameter: "0", "1", "2" or "3,4", set by the four select
	 * methods.
	 */
	String								state			= "0";
	/**
	 * Page number for requests. Every tab switch resets it to 1.
	 */
	int									pageNo			= 1;
	/**
	 * Holds the order rows shown under the header. onItemClick indexes it after subtracting the
	 * header count.
	 */
	ArrayList<OrderInfoBean>			orders;
	@SuppressLint("HandlerLeak")
	Handler								handler			= new SellerOrderManageHandler(this);
	private ImageView					backImage;
	private TextView					titleText;
    private ImageView					rightImage;
	private TextView					waitPaymentText;
	private TextView					alreadyPaymentText;
	private TextView					alreadyDeliveryText;
	private TextView					orderFinishText;
	private int							userId;
	private String						token;
	private View						menuView;
	/**
	 * Shared by each popup built in showSingleButtonPopup.
	 */
	private View.OnClickListener		popupClickListener			= new SellerOrderManageDialogClickListener(this);
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_order_manage);
		contentView = findViewById(R.id.activity_bg);
		backImage = (ImageView) findViewById(R.id.iv_back);
		rightImage = (ImageView) findViewById(R.id.iv_right_bg);
		titleText = (TextView) findViewById(R.id.tv_title);
		listView = (ListView) findViewById(R.id.listview);
		refreshLayout = (RefreshLayout) findViewById(R.id.rl_listview);
		// The tab menu is inflated on its own and later added as a list header, so its tabs are
		// found on menuView, not on the activity layout.
		menuView = View.inflate(AppUtils.getContext(), R.layout.activity_seller_order_menu, null);
		waitPaymentText = (TextView) menuView.findViewById(R.id.btn_wait_payment);
		alreadyPaymentText = (TextView) menuView.findViewById(R.id.btn_already_payment);
		alreadyDeliveryText = (TextView) menuView.findViewById(R.id.btn_already_delivery);
		orderFinishText = (TextView) menuView.findViewById(R.id.btn_order_finish);
		return contentView;
	}
	
	@Override
	protected void initViews() {
		backImage.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		titleText.setText("订单管理");
		this.userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		this.token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        // A zero cache hint, a zero-colour selector and zero divider height remove the list's
        // default highlight and dividers.
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(0));
        listView.setDividerHeight(AppUtils.dipToPx(0.0f));
        // Because the menu is a header, every list position is shifted by the header count.
        listView.addHeaderView(menuView);

        refreshLayout.setColorSchemeResources(R.color.refresh_color_red);
        // The list starts empty before the first tab load.
        this.orders = new ArrayList<OrderInfoBean>();	
        // Selecting the first tab on entry also sends the first request.
        this.selectWaitPayment();
	}

	@Override
	protected void initData() {
		alreadyDeliveryText.setOnClickListener(this);
        alreadyPaymentText.setOnClickListener(this);
        waitPaymentText.setOnClickListener(this);
        orderFinishText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // This activity receives both load-more and refresh events from the same layout.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the header menu are ignored; only order rows open details.
		if (view != this.menuView) {
            // Turns the list position into an index into orders. Example: with one header, a tap
            // at position 1 reads orders.get(0).
            position = position - this.listView.getHeaderViewsCount();
            OrderInfoBean order = this.orders.get(position);

            // The order's state picks the screen. States 0 and 1 are opened for a result with
            // request codes 100 and 200, which onActivityResult uses to reload the tab. State 2
            // opens without a result. States 3 and 4 share the finished screen, matching the "3,4"
            // filter. Any other state does nothing.
            switch (order.state) {
                case 0:
                    Bundle localBundle0 = new Bundle();
                    localBundle0.putSerializable("order_detail_bundle", order);
                    Intent intent = new Intent(this,SellerWaitPayementOrderDetailActivity.class);
                    intent.putExtras(localBundle0);
                    startActivityForResult(intent, 100);
                    // Applies the custom enter and exit animations to the activity just started.
                    this.overridePendingTransition(R.anim.of_anim_in, R.anim.of_anim_out);
                    break;
                case 1:
                	 Bundle localBundle1 = new Bundle();
                     localBundle1.putSerializable("order_detail_bundle", order);
                     Intent intent1 = new Intent(this,SellerAlreadyPayementOrderDetailActivity.class);
                     intent1.putExtras(localBundle1);
                     startActivityForResult(intent1, 200);
                     this.overridePendingTransition(R.anim.of_anim_in, R.anim.of_anim_out);
                    break;
                case 2:
                	 Bundle localBundle2 = new Bundle();
                     localBundle2.putSerializable("order_detail_bundle", order);
                     // No result is requested here, so the list is not reloaded on return.
                     NavigationUtils.openActivityWithBundle(this, SellerAlreadySendDeliveryOrderDetailActivity.class, localBundle2);
                    break;
                case 3:
                case 4:
                	 Bundle localBundle3 = new Bundle();
                     localBundle3.putSerializable("order_detail_bundle", order);
                     // The finished screen is given the full bean, so it takes its direct path and
                     // sends no detail request.
                     NavigationUtils.openActivityWithBundle(this, SellerOrderFinishActivity.class, localBundle3);
                    break;
            }
        }
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		  case R.id.btn_wait_payment:
	     	  this.selectWaitPayment();
		    break;
		  case R.id.btn_already_payment:
		      this.selectAlreadyPayment();
		    break;
		  case R.id.btn_already_delivery:
		      this.selectAlreadyDelivery();
		    break;
		  case R.id.btn_order_finish:
		      this.selectOrderFinish();  
		    break;
		  case R.id.iv_back:
		      this.finish();
		    break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK reloads, and only for request codes 100 and 200; each reload goes back to
		// page 1 of that tab. The superclass is called in every case.
		switch(resultCode){
		 case Activity.RESULT_OK:
			 switch(requestCode) {
			   case 100:
				   this.selectWaitPayment();
				   break;
			   case 200:
				   this.selectAlreadyPayment();
				   break;
		       }
		    break;
		}
		super.onActivityResult(requestCode, resultCode, data);	 
	}
	@Override
	public void onLoadMore() {
	    // Posts an empty message with what 64 after 450 ms. Any loading happens in the handler,
	    // not here.
	    this.handler.sendEmptyMessageDelayed(64, 450L);
	}
	@Override
	public void onRefresh() {
		 // Posts an empty message with what 32 after 150 ms. This method sends no request itself.
		 this.handler.sendEmptyMessageDelayed(32, 150L);
	}
	
	/**
	 * Sends the seller id, token, state filter and page number. The callback is built with the
	 * same page number that was requested.
	 */
	void loadOrders(String statuse, int pageNo) {
	        List<RequestParam> localList = new ArrayList<RequestParam>();
	        localList.add(new RequestParam("userIdSeller", String.valueOf(this.userId)));
	        localList.add(new RequestParam("token", this.token));
	        localList.add(new RequestParam("state", statuse));
	        localList.add(new RequestParam("pageNo", String.valueOf(pageNo)));
	        OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/orders/getOrderByUserIdSeller.do", localList,
	                new SellerOrderManageListCallback(this, pageNo));
	    }

	 /**
	  * Creates a new popup on each call, centred and anchored on the back button.
	  */
	 final void showSingleButtonPopup() {
	        this.singleButtonPopup = new SingleButtonPopup(this, this.popupClickListener);
	        this.singleButtonPopup.showAtLocation(this.backImage, Gravity.CENTER, 0, 0);
	    }
	 
	    /**
	     * Clears whichever indicator is active. The load-more state is reset only when the layout
	     * reports it is loading, and the refresh spinner is stopped only while isRefreshing is
	     * set. When neither is active, nothing changes.
	     */
	    final void finishLoading() {
	        if (this.refreshLayout.getLoadingFlag()) {
	            this.refreshLayout.reset();
	        }

	        if (this.isRefreshing) {
	            this.refreshLayout.setRefreshing(false);
	            this.isRefreshing = false;
	        }
	    }
	    /**
	     * Each select method follows the same steps. The chosen tab gets green text and the
	     * new_bottom_anim_bg background, and the other three get red text and bg_dark. Then the
	     * filter is set, pageNo goes back to 1 and page 1 is requested. Example: tapping the
	     * wait-payment tab sets state "0" and requests page 1.
	     */
	    private void selectWaitPayment() {
	        this.waitPaymentText.setTextColor(AppUtils.getResources().getColor(R.color.bar_green_bg_color));
	        this.alreadyPaymentText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.orderFinishText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.alreadyDeliveryText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.waitPaymentText.setBackgroundResource(R.drawable.new_bottom_anim_bg);
	        this.alreadyPaymentText.setBackgroundResource(R.drawable.bg_dark);
	        this.orderFinishText.setBackgroundResource(R.drawable.bg_dark);
	        this.alreadyDeliveryText.setBackgroundResource(R.drawable.bg_dark);
	        this.state = "0";
	        this.pageNo = 1;
	        this.loadOrders(this.state, this.pageNo);
	    }

	    private void selectAlreadyPayment() {
	        this.waitPaymentText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.alreadyPaymentText.setTextColor(AppUtils.getResources().getColor(R.color.bar_green_bg_color));
	        this.orderFinishText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.alreadyDeliveryText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.waitPaymentText.setBackgroundResource(R.drawable.bg_dark);
	        this.alreadyPaymentText.setBackgroundResource(R.drawable.new_bottom_anim_bg);
	        this.orderFinishText.setBackgroundResource(R.drawable.bg_dark);
	        this.alreadyDeliveryText.setBackgroundResource(R.drawable.bg_dark);
	        // Also used by onActivityResult after the already-payment screen returns OK.
	        this.state = "1";
	        this.pageNo = 1;
	        this.loadOrders(this.state, this.pageNo);
	    }

	    private void selectAlreadyDelivery() {
	        this.waitPaymentText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.alreadyPaymentText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.orderFinishText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.alreadyDeliveryText.setTextColor(AppUtils.getResources().getColor(R.color.bar_green_bg_color));
	        this.waitPaymentText.setBackgroundResource(R.drawable.bg_dark);
	        this.alreadyPaymentText.setBackgroundResource(R.drawable.bg_dark);
	        this.orderFinishText.setBackgroundResource(R.drawable.bg_dark);
	        this.alreadyDeliveryText.setBackgroundResource(R.drawable.new_bottom_anim_bg);
	        // Orders in state 2 open a detail screen without a result, so this tab is reloaded
	        // only by tapping it again.
	        this.state = "2";
	        this.pageNo = 1;
	        this.loadOrders(this.state, this.pageNo);
	    }

	    private void selectOrderFinish() {
	        this.waitPaymentText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.alreadyPaymentText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.orderFinishText.setTextColor(AppUtils.getResources().getColor(R.color.bar_green_bg_color));
	        this.alreadyDeliveryText.setTextColor(AppUtils.getResources().getColor(R.color.bar_red_bg_color));
	        this.waitPaymentText.setBackgroundResource(R.drawable.bg_dark);
	        this.alreadyPaymentText.setBackgroundResource(R.drawable.bg_dark);
	        this.orderFinishText.setBackgroundResource(R.drawable.new_bottom_anim_bg);
	        this.alreadyDeliveryText.setBackgroundResource(R.drawable.bg_dark);
	        // Finished orders use the combined filter "3,4", matching the two states that
	        // onItemClick sends to the finished screen.
	        this.state = "3,4";
	        this.pageNo = 1;
	        this.loadOrders(this.state, this.pageNo);
	    }
}
