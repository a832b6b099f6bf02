/*
 * Shows the seller's view of one paid order and lets the seller contact the buyer or go on to
 * confirm delivery. initViews reads the current user id and token from ConfigPrefs and takes the
 * order id in one of two ways: as a plain string when the indirect flag is set, or from a
 * serialized OrderInfoBean. It then requests the order detail, and OrderDetailCallback gets the
 * reply. Confirming delivery starts SellerConfirmSendDeliveryActivity with request code 0, and an
 * OK result from it closes this screen with OK too.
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

/**
 * 卖家，已付款订单详情
 */
public class SellerAlreadyPayementOrderDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 返回按钮
	 */
	private ImageView backButton;

	/**
	 * 标题
	 */
	private TextView titleText;

	/**
	 * 右侧操作按钮
	 */
	private Button actionButton;

	/**
	 * 订单编号
	 */
	private TextView orderIdText;

	TextView sellerNameText;

	/**
	 * 订单价格
	 */
	TextView orderPriceText;

	/**
	 * 订单时间
	 */
	TextView orderTimeText;
	
	/**
	 * 订单状态
	 */
	TextView orderStatusText;

	/**
	 * 联系买家
	 */
	private Button contactButton;

	/**
	 * 确认发货
	 */
	private Button sendDeliveryButton;

	/**
	 * 显示错误提示信息
	 */
	SingleButtonPopup actionPopup;

	/**
	 * 显示正在加载
	 */
	ToastPopup loadingDialog;

	/**
	 * 订单Id
	 */
	private String ordersId;

	/**
	 * 订单信息
	 */
	OrderInfoBean orderInfo;

	/**
	 * 当前用户id
	 */
	private int userId;

	/**
	 * 当前用户token
	 */
	private String token;

	@SuppressLint("HandlerLeak")
	Handler handler = new SellerAlreadyPayementOrderDetailHandler(this);

	/**
	 * Sends the current user's id and token with the order id as form strings; on a String, + ""
	 * only changes null into the text "null". OrderDetailCallback, given this activity, handles
	 * the reply.
	 */
	private void loadOrderDetail(String orderId) {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId + ""));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("ordersId", orderId + ""));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/api/orders/getOrdersDetail.do", params, new OrderDetailCallback(this));
	}

	/**
	 * 加载用户详情信息
	 */
	private void loadUserDetail(String userId) {
		List<RequestParam> params = new ArrayList<RequestParam>();
		// Here userId is the parameter, the buyer's id, which hides the field; only this one
		// parameter is sent, with no token.
		params.add(new RequestParam("userId", userId));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/api/user/getUserDetailById.do", params, new AlreadyPaymentUserInfoCallback(this, userId));
	}

	/**
	 * 按钮监听器
	 */
	private View.OnClickListener clickListener = new SellerAlreadyPaymentDialogClickListener(
			this);

	/**
	 * Builds a new SingleButtonPopup on every call and shows it centred in the window, anchored to
	 * backButton; clickListener handles its button.
	 */
	final void applyStatusBarStyle() {
		actionPopup = new SingleButtonPopup(this, clickListener);
		actionPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	/**
	 * 点击聊天按钮
	 */
	private void openBuyerChat() {
		// On the indirect path orderInfo starts out null, so a tap does nothing until it is set.
		if (orderInfo == null) { return; }
		int buyerId = orderInfo.userIdBuyer;
		// Cached users are looked up by id as text, e.g. buyer 42 under the key "42".
		MessageUserInfoBean userInfo = MessageUserStore.getInstance().getUserInfo(buyerId + "");
		if (userInfo == null) {
			// 没有则加载
			loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
			// The loading popup is shown just before the request, and
			// AlreadyPaymentUserInfoCallback receives the buyer id along with the reply.
			loadUserDetail(buyerId + "");
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("chatType", 1);
			bundle.putSerializable("message_user_info_bundle", userInfo);
			NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
		}
	}

	private void finishWithResult() {
		// RESULT_OK passes success on to the screen that started this one, just as this screen
		// reacts when the delivery screen reports OK.
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * 创建内容视图
	 */
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_already_payement_order_detail_container);
		contentView = findViewById(R.id.content_container);

		backButton = (ImageView) findViewById(R.id.back_button);
		titleText = (TextView) findViewById(R.id.title_text);
		actionButton = (Button) findViewById(R.id.right_action_button);

		orderIdText = (TextView) findViewById(R.id.order_id_text);
		sellerNameText = (TextView) findViewById(R.id.seller_name_text);
		orderPriceText = (TextView) findViewById(R.id.order_price_text);
		orderTimeText = (TextView) findViewById(R.id.order_time_text);
		orderStatusText = (TextView) findViewById(R.id.order_status_text);
		
		contactButton = (Button) findViewById(R.id.order_contact_buyer_button1);
		sendDeliveryButton = (Button) findViewById(R.id.order_send_delivery_button);

		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("订单详情");
		actionButton.setVisibility(View.GONE);

		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");

		Bundle extras = getIntent().getExtras();
		// The intent must carry extras, since they are read with no null check.
		if (extras.getBoolean("indirect_coming_flag", false)) {
			// Only the id string comes in on this path, so orderInfo stays null.
			ordersId = extras.getString("ordersId");
			orderIdText.setText(ordersId);
			// 没有传递，间接页面打开
			loadOrderDetail(ordersId);
		} else {
			// 直接传递过来的
			orderInfo = (OrderInfoBean) extras.getSerializable("order_detail_bundle");
			// The bean must be present on this path; its numeric id becomes text (e.g. 1001
			// becomes "1001"), and the detail is still fetched from the server.
			ordersId = orderInfo.ordersId + "";
			orderIdText.setText(ordersId);
			// 从订单编号中获取
			loadOrderDetail(ordersId);
		}

		// openBuyerChat shows this popup, so it relies on initViews having created it.
		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在加载");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		sendDeliveryButton.setOnClickListener(this);
	}

	/**
	 * 确认发货返回后关闭当前页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 0, the code used for the delivery screen, closes this
		// screen; every result still goes on to the superclass afterwards.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 0:
				finishWithResult();
				break;
			}
			break;
		}

		// 转发
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_button:
			finish();
			break;

		case R.id.order_contact_buyer_button1:
			openBuyerChat();
			break;

		case R.id.order_send_delivery_button:
			if (orderInfo == null) { break; }
			// 订单详情
			Bundle bundle1 = new Bundle();
			bundle1.putSerializable("order_detail_bundle",
					orderInfo);
			Intent intent = new Intent(this, SellerConfirmSendDeliveryActivity.class);
			intent.putExtras(bundle1);
			// onActivityResult matches request code 0 to close this screen once delivery is
			// confirmed.
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}

}
