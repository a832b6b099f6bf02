/*
 * Shows the seller the detail of an order awaiting payment. initViews takes the order id either
 * directly (indirect_coming_flag true, key ordersId) or from a serialized OrderInfoBean, then
 * posts a detail request handled by WaitPaymentOrderDetailCallback. The change-price button opens
 * SellerUpdateOrderPriceActivity with request 100, and a successful result there finishes this
 * screen with RESULT_OK. The contact button opens a chat with a buyer found in MessageUserStore;
 * if none is found, it requests the buyer's info instead.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

public class SellerWaitPayementOrderDetailActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backButton;
	
	private TextView titleView;
	
	private Button changePriceButton;

	/** 订单号*/
	private TextView orderIdView;
	
	/** 商品名*/
	TextView goodsNameView;
	
	/** 收货地址*/
	TextView addressView;
	
	/** 备注 */
	TextView remarkView;
	
	/** 合计*/
	TextView totalView;
	
	TextView dateView;
	
	private int userId;
	private String token;
	
	private Button contactButton;
	
	/** 请求的订单id*/
	private String ordersId;
	
	/** Intent传递的订单信息*/
	OrderInfoBean orderInfo;

	/**
	 * Shown while buyer info is being requested for the contact action.
	 */
	ToastPopup loadingDialog;	//加载提示框
	
	SingleButtonPopup detailPopup;		//结果提示弹窗

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new WaitPaymentDetailHandler(this);

	private View.OnClickListener popupListener = new WaitPaymentDetailClickListener(this);
	
	@Override
	protected View createContentView() {
		// 设置布局
		setContentView(R.layout.activity_seller_wait_paymant_order_detail);
		
		contentView = this.findViewById(R.id.rootLayout);
		
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.backButton);
		// 标题
		titleView = (TextView) findViewById(R.id.titleView);
		// The title bar's nextButton serves as the change-price button on this screen.
		changePriceButton = (Button) findViewById(R.id.nextButton);
		
		orderIdView = (TextView)findViewById(R.id.orderId);
		goodsNameView = (TextView)findViewById(R.id.goodsNameView);
		addressView = (TextView)findViewById(R.id.addressView);
		remarkView = (TextView)findViewById(R.id.remarkView);
		totalView = (TextView)findViewById(R.id.totalView);
		dateView = (TextView)findViewById(R.id.dateView);
		
		contactButton = (Button)findViewById(R.id.contactButton);
		// 显示界面
		return contentView;
	}

	@Override
	protected void initViews() {
		// 设置控件可见
		backButton.setVisibility(View.VISIBLE);
		// 设置标题
		titleView.setText("订单详情");
		// 设置控件可见
		changePriceButton.setVisibility(View.VISIBLE);
		changePriceButton.setText("改价");
		
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		
		Bundle extra = getIntent().getExtras();
		// The intent must carry extras. When the flag is true only an id was passed; otherwise the
		// full order is in order_detail_bundle. Both paths request the detail by id.
		boolean needGetOrderInfo = extra.getBoolean("indirect_coming_flag", false);
		if(needGetOrderInfo){
			ordersId = extra.getString("ordersId");
			orderIdView.setText(ordersId);
			loadOrderDetail(ordersId);
		}else{
			orderInfo = (OrderInfoBean)extra.getSerializable("order_detail_bundle");
			// Example: ordersId 1024 becomes "1024" for display and for the request.
			ordersId = orderInfo.ordersId+"";
			orderIdView.setText(ordersId);
			loadOrderDetail(ordersId);
		}
		//启动进度条
		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在加载");
		
	}
	/**
	 * 获取订单详情
	 * @param orderId	订单号
	 */
	private void loadOrderDetail(String orderId){
		// Sends userId, token and ordersId; the reply goes to WaitPaymentOrderDetailCallback bound
		// to this activity.
		List<RequestParam> paramList = new ArrayList<RequestParam>();
		paramList.add(new RequestParam("userId", userId+""));
		paramList.add(new RequestParam("token", token));
		paramList.add(new RequestParam("ordersId", orderId));
		
		String url = "http://203.0.113.10:8282/lotus/orders/getOrdersDetail.do";
		WaitPaymentOrderDetailCallback callback = new WaitPaymentOrderDetailCallback(SellerWaitPayementOrderDetailActivity.this);
		OkHttpClientUtils.post(url, paramList, callback);
	}
	/**
	 * The parameter shadows the userId field, so the looked-up user's id is sent, with no token;
	 * the callback also gets the id.
	 */
	private void loadBuyerInfo(String userId) {
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("userId", userId));
		String url = "http://203.0.113.10:8282/lotus/user/getUserDetailById.do";
		WaitPaymentUserInfoCallback callback = new WaitPaymentUserInfoCallback(
				SellerWaitPayementOrderDetailActivity.this, userId);
		OkHttpClientUtils.post(url, list, callback);
		
	}
	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		changePriceButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Bundle extra;
		
		switch(v.getId()){
		case R.id.backButton:
			finish();
			break;
		case R.id.nextButton:
			// The price screen needs the full order, so nothing opens until orderInfo is known.
			if (orderInfo == null) { break; }
			extra = new Bundle();
			extra.putSerializable("order_detail_bundle", orderInfo);
			Intent intent = new Intent(SellerWaitPayementOrderDetailActivity.this, SellerUpdateOrderPriceActivity.class);
			intent.putExtras(extra);
			// Request 100 is matched in onActivityResult, where an OK result closes this screen as
			// well.
			this.startActivityForResult(intent, 100);
			this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_bottom_in);
			break;
		case R.id.contactButton:
			openBuyerChat();
			break;
			default:
				break;
		}
	}
	
	/**
	 * Shows the single-button result popup centred on screen; popupListener handles its button.
	 */
	void applyStatusBarStyle() {
		detailPopup = new SingleButtonPopup(SellerWaitPayementOrderDetailActivity.this, popupListener);
		detailPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	private void openBuyerChat() {
		if (orderInfo == null) { return; }
		// The buyer's id from the order; this local shadows the signed-in user's userId field.
		int userId = orderInfo.userIdBuyer;
		MessageUserInfoBean buyer = MessageUserStore.getInstance().getUserInfo(userId+"");
		// On a cache miss, show loading and request the buyer's info; on a hit, open the chat at
		// once with chatType 1.
		if(buyer == null){
			loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
			loadBuyerInfo(userId+"");
		}else{
			Bundle extra = new Bundle();
			extra.putInt("chatType", 1);
			extra.putSerializable("message_user_info_bundle", buyer);
			NavigationUtils.openActivityWithBundle(
					SellerWaitPayementOrderDetailActivity.this,
					ChatActivity.class, extra);
		}
	}
	
	private void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}
	/**
	 * Only RESULT_OK for request 100 ends this screen, and it passes RESULT_OK on to its own
	 * caller.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(resultCode){
		case Activity.RESULT_OK:
			
			switch(requestCode){
			case 100:
				finishWithResult();
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
