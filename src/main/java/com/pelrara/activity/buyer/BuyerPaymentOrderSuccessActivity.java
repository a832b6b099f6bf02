/*
 * Shows the buyer a summary of a paid order and offers two ways out: a chat with the seller or a
 * return to the main screen. initViews fills the order fields from one of three sources in the
 * launching intent's extras. With the WeChat callback flag set, the fields come from plain
 * strings. With the indirect flag set, they come from a network request by order id. Otherwise
 * they come from a serialized OrderInfoBean. The leave-message button looks up the seller in
 * MessageUserStore and either opens ChatActivity at once or shows a loading popup and requests the
 * seller's details through UserInfoCallback.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付完成页面(买家)
 */
public class BuyerPaymentOrderSuccessActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView rightIcon;
	private TextView titleView;



	/* 商品标题 */
	TextView productTitleView;
	/* 收货信息 */
	TextView receiveInfoView;
	/* 单价 */
	TextView priceView;
	/* 物流信息 */
	TextView logisticsView;
	/* 数量 */
	TextView amountView;
	/* 合计 */
	TextView totalView;
	/* 附言 */
	TextView remarkView;

	/* 给卖家留言 */
	private Button chatButton;
	/* 返回首页 */
	private Button homeButton;

	/**
	 * Seller id as a string, taken from the "userIdFriend" extra or from
	 * OrderInfoBean.userIdSeller; this class does not assign it on the order-id path.
	 */
	String sellerUserId;
	ToastPopup loadingDialog;

	/**
	 * Read from ConfigPrefs in initViews before any branch runs, because loadOrderDetail sends
	 * both values with its request.
	 */
	private int userId;
	private String token;

	/** 处理异步发送的消息 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PaymentSuccessHandler(BuyerPaymentOrderSuccessActivity.this);

	/**
	 * 根据订单id获取订单详情
	 * 
	 * @param ordersId
	 */
	private void loadOrderDetail(String ordersId) {
		// The order request carries userId (turned into text with + ""), token and ordersId, and
		// its reply is handled by PaymentOrderDetailCallback, which is given this activity.
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId + ""));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("ordersId", ordersId));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/orders/getOrdersDetail.do", params, new PaymentOrderDetailCallback(BuyerPaymentOrderSuccessActivity.this));
	}

	/**
	 * 根据用户id获取用户详情
	 */
	private void loadUserDetail(String userId) {
		// Only the id is sent here, with no token; the parameter hides the userId field, so the
		// seller's id is used and is also passed to UserInfoCallback.
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", params, new UserInfoCallback(BuyerPaymentOrderSuccessActivity.this, userId));
	}

	@Override
	protected View createContentView() {
		// Inflates the layout, caches every view this class touches, and returns the root
		// container as the content view.
		setContentView(R.layout.activity_pay_success);

		// 将根布局作为contentView
		contentView = findViewById(R.id.container);
		backButton = (ImageView) findViewById(R.id.back);
		rightIcon = (ImageView) findViewById(R.id.right);
		titleView = (TextView) findViewById(R.id.title);

		productTitleView = (TextView) findViewById(R.id.product_name);
		totalView = (TextView) findViewById(R.id.product_total);
		priceView = (TextView) findViewById(R.id.product_price);
		amountView = (TextView) findViewById(R.id.product_amount);
		logisticsView = (TextView) findViewById(R.id.product_kuaidi);
		receiveInfoView = (TextView) findViewById(R.id.product_jieshou);
		remarkView = (TextView) findViewById(R.id.product_fuyan);

		chatButton = (Button) findViewById(R.id.pay_success_leave_massage);
		homeButton = (Button) findViewById(R.id.pay_success_home);

		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);

		titleView.setText("订单完成");

		// Both values must be loaded before the extras are examined, since the order-id branch
		// starts a request with them at once.
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString(AppUtils.getContext(), "token");

		// The launching intent must carry extras: getBoolean is called on the bundle directly.
		Bundle bundle = getIntent().getExtras();
		// WeChat path: every field arrives as a String extra, and the logistics line is left
		// blank.
		boolean b = bundle.getBoolean("callback_by_wechat_flag", false);
		if (b) {
			String title = bundle.getString("title");
			String remark = bundle.getString("remark");
			String price = bundle.getString("price");
			String sum = bundle.getString("sum");
			String jieshou = bundle.getString("receiveInfo");
			String amount = bundle.getString("amount");
			sellerUserId = bundle.getString("userIdFriend");

			productTitleView.setText(title);
			totalView.setText("合计￥" + sum);
			amountView.setText(amount + "");
			priceView.setText("￥" + price);
			logisticsView.setText("");
			receiveInfoView.setText(jieshou);
			remarkView.setText(remark);

		} else {
			// The same local flag is reused to test whether only an order id was passed, in which
			// case the details are fetched from the server.
			b = bundle.getBoolean("indirect_coming_flag", false);
			if (b) {//通过网络申请而来的
				String ordersId = bundle.getString("ordersId");
				loadOrderDetail(ordersId);
			} else {
				// Fallback path: the extra must hold an OrderInfoBean; the seller id is converted
				// to text with + "" so it can be used as a cache key.
				OrderInfoBean orderBean = (OrderInfoBean) bundle.getSerializable("order_detail_bundle");
				productTitleView.setText(orderBean.title);
				totalView.setText("合计￥" + orderBean.sum);
				amountView.setText(orderBean.amount + "");
				priceView.setText("￥" + orderBean.price);
				logisticsView.setText(orderBean.logisticInfo);
				receiveInfoView.setText(orderBean.receiveInfo);
				remarkView.setText(orderBean.remark);

				sellerUserId = orderBean.userIdSeller + "";
			}
		}

		// The loading popup is built after the branches and uses the application context; it is
		// shown only when the chat button misses the user cache.
		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在加载");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.pay_success_leave_massage:
			// The leave-message button is routed through applyStatusBarStyle, which opens the chat
			// or loads the seller first.
			applyStatusBarStyle();
			break;
		case R.id.pay_success_home:
			// Finishing after opening MainActivity keeps this screen out of the back stack.
			NavigationUtils.openActivity(BuyerPaymentOrderSuccessActivity.this, MainActivity.class);
			finish();
			break;
		}
	}

	/**
	 * 进入聊天界面
	 */
	private void applyStatusBarStyle() {
		// On a cache hit it opens ChatActivity with chatType 1 and the cached bean, then finishes.
		// On a miss it shows the loading popup anchored on the back button and requests the
		// seller's details instead.
		MessageUserInfoBean userInfo = null;
		userInfo = MessageUserStore.getInstance().getUserInfo(sellerUserId);
		if (userInfo == null) {
			loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
			loadUserDetail(sellerUserId + "");
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("chatType", 1);
			bundle.putSerializable("message_user_info_bundle", userInfo);
			NavigationUtils.openActivityWithBundle(BuyerPaymentOrderSuccessActivity.this, ChatActivity.class, bundle);
			this.finish();
		}
	}
}
