/*
 * Shows a seller the details of one order and lets them open a chat with its buyer. The order
 * arrives in one of two ways. Usually it is a serialized bean in the launch extras, and its fields
 * are written straight into the text views. When the indirect flag is set, only an order id
 * arrives, and it is sent to the order-detail endpoint with the stored userId and token.
 * Contacting the buyer looks the buyer up in the shared message-user cache: a hit opens the chat
 * screen, and a miss shows a loading popup and requests the buyer's details instead. initViews and
 * initData both rely on the views bound in createContentView.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家版订单详情
 *
 */
public class SellerOrderFinishActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Package-private, like the order, popups and text fields below, so classes in this package
	 * that are given this activity can reach them. The handler is built with this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler	handler	= new SellerOrderFinishHandler(this);
	/**
	 * Shared by every single-button popup this screen creates.
	 */
	private OnClickListener	popupClickListener	= new SellerOrderFinishDialogClickListener(this);
	private ImageView	backImage;
	private ImageView	rightImage;
	private TextView	titleText;
	private Button		contactButton;
	private int			userId;
	private String		token;
	TextView			goodsText;
	TextView			receiveInfoText;
	TextView			remarkText;
	TextView			appraiseText;
	TextView			contentText;
	OrderInfoBean		order;
	SingleButtonPopup	singleButtonPopup;
	ToastPopup			loadingPopup;
	
	/**
	 * 内容绑定
	 */
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_order_finish);
		contentView = findViewById(R.id.activity_bg);
		backImage = (ImageView) findViewById(R.id.iv_back);
		rightImage = (ImageView) findViewById(R.id.iv_right_bg);
		titleText = (TextView) findViewById(R.id.tv_title);
		goodsText = (TextView) findViewById(R.id.tv_goods);
		receiveInfoText = (TextView) findViewById(R.id.tv_receive_info);
		remarkText = (TextView) findViewById(R.id.tv_remark);
		appraiseText = (TextView) findViewById(R.id.tv_appraise);
		contentText = (TextView) findViewById(R.id.tv_content);
		contactButton = (Button) findViewById(R.id.btn_contact);
		return contentView;
	}
	
	/**
	 * 初始化组件并显示内容
	 */
	@Override
	protected void initViews() {
		backImage.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		titleText.setText("订单详情");
		
		// Read from preferences and sent with the order-detail request.
		this.userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		this.token = ConfigPrefs.getString2(AppUtils.getContext(), "token");

		// The extras are read without a null check, so the launcher has to supply a bundle. The
		// indirect flag defaults to false.
		Bundle localBundle = this.getIntent().getExtras();
		boolean indirect = localBundle.getBoolean("indirect_coming_flag", false);
		if (indirect) {
			// Indirect path: only an id arrives, so order stays unset here, and contactBuyer does
			// nothing until something else assigns it.
			this.loadOrderDetail(localBundle.getString("ordersId"));
		} else {
			// Direct path: the caller passes the whole order, so no request is made here.
			this.order = (OrderInfoBean) localBundle.getSerializable("order_detail_bundle");
			// Example: title "Tea" with amount 3 shows "Tea,3件".
			this.goodsText.setText(this.order.title + "," + this.order.amount + "件");
			this.receiveInfoText.setText(this.order.receiveInfo);
			this.remarkText.setText(this.order.remark);
			// A null or empty rate text means no rating, which is shown with a fixed placeholder.
			String rateText = DateUtils2.getRateText(this.order.rate);
			if (TextUtils.isEmpty(rateText)) {
				this.appraiseText.setText("买家未评价");
			} else {
				this.appraiseText.setText(rateText);
			}
			this.contentText.setText(this.order.content);
		}
	
	    // Created only after the indirect order request has already been sent.
	    this.loadingPopup = new ToastPopup(AppUtils.getContext());
        this.loadingPopup.setMessage("正在加载");
	}
	
	/**
	 * 绑定点击事件监听器
	 */
	@Override
	protected void initData() {
        this.backImage.setOnClickListener(this);
        this.contactButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.iv_back:
			     finish();
				break;
			case R.id.btn_contact:
				  contactBuyer();
				break;
		}
	}
	
	 /**
	  * Each call builds a new popup, centred and anchored on the back button's window.
	  */
	 final void showSingleButtonPopup() {
	        this.singleButtonPopup = new SingleButtonPopup(this, popupClickListener);
	        this.singleButtonPopup.showAtLocation(this.backImage, Gravity.CENTER, 0, 0);
	    }
	 
	 /**
	  * 有缓存的买家信息时直接进入聊天，否则先请求买家信息
	  */
	 private void contactBuyer() {
	        // There is nothing to contact until an order is known.
	        if (this.order == null) {
	            return;
	        }
	        int buyerId = this.order.userIdBuyer;
	        String userIdStr = String.valueOf(buyerId);

	        // The cache is keyed by the buyer id as a string.
	        MessageUserInfoBean localMessageUserInfoBean = MessageUserStore.getInstance().getUserInfo(userIdStr);
	        if (localMessageUserInfoBean == null) {
	            // Cache miss: the request runs asynchronously and this method returns without
	            // opening the chat. The callback is given the same id string.
	            this.loadingPopup.showAtLocation(this.backImage, Gravity.CENTER, 0, 0);
	            this.loadUserDetail(userIdStr);
	            return;
	        }

	        Bundle localBundle = new Bundle();
	        // Cache hit: the chat opens with chatType 1 and the cached buyer bean.
	        localBundle.putInt("chatType", 1);
	        localBundle.putSerializable("message_user_info_bundle", localMessageUserInfoBean);
	        NavigationUtils.openActivityWithBundle(this, ChatActivity.class, localBundle);
	    }

	 /**
	  * Sends the seller's userId and token with the order id. The callback is given this activity.
	  */
	 private void loadOrderDetail(String ordersId) {
	        List<RequestParam> localList = new ArrayList<RequestParam>();
	        localList.add(new RequestParam("userId", String.valueOf(this.userId)));
	        localList.add(new RequestParam("token", this.token));
	        localList.add(new RequestParam("ordersId", ordersId));
	        OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/orders/getOrdersDetail.do", localList,
	                new SellerOrderFinishDetailCallback(this));
	    }
	 
	  /**
	   * Looks up a user by id alone, with no token.
	   */
	  private void loadUserDetail(String userIdStr) {
	        List<RequestParam> localList = new ArrayList<RequestParam>();
	        localList.add(new RequestParam("userId", userIdStr));
	        OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", localList,
	                new SellerOrderFinishUserInfoCallback(this, userIdStr));
	    }

}
