/*
 * Shows a finished order that the buyer has already rated, taken as a serialized order from the
 * launching intent, and requests its detail from the server through OrderDetailCallback. initViews
 * fills seller, goods, sum and rating text from the passed order and shows the goods image from
 * the local cache when one exists, then requests the detail. The header button opens the evaluate
 * screen in update mode under request code 100, and its OK result reloads the detail. The seller
 * and goods rows open the seller home and goods detail screens. applyStatusBarStyle shows a popup
 * menu wired to OrderFinishClickListener.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.GoodsDetailActivity;
import com.pelrara.activity.seller.SellerHomeActivity;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家已完成订单:对于此订单状态 买方是已经评价过卖家的
 * 
 */
public class BuyerOrderFinishActivity extends BaseActivity implements OnClickListener {

	private ImageView backIcon;
	private ImageView rightIcon;
	private TextView titleText;

	private ImageView goodsPicView;
	TextView sellerNameText;
	private TextView goodsTitleText;
	private TextView sumText;

	/**
	 * Rating description and review text, filled first from the passed order.
	 */
	TextView rateText;
	TextView contentText;

	private RelativeLayout sellerRow;
	private RelativeLayout goodsRow;
	private Button evaluateButton;

	// 该订单信息
	OrderInfoBean order;
	private int userId;
	private String token;

	/**
	 * Endpoint for one order's detail, posted to with userId, token and ordersId.
	 */
	private static final String ORDER_DETAIL_REQUEST = "http://203.0.113.10:8282/lotus/orders/getOrdersDetail.do";

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderFinishHandler(this);

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_buyer_order_finish);
		contentView = findViewById(R.id.main_root_layout);
		
		backIcon = (ImageView) findViewById(R.id.back_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		titleText = (TextView) findViewById(R.id.header_title);

		goodsPicView = (ImageView) findViewById(R.id.evaluate_iv_goods_pic);
		sellerNameText = (TextView) findViewById(R.id.evaluate_vg_tv_seller_name);
		sellerRow = (RelativeLayout) findViewById(R.id.buyer_order_public_seller_info);
		goodsRow = (RelativeLayout) findViewById(R.id.buyer_order_public_goods_info);
		goodsTitleText = (TextView) findViewById(R.id.evaluate_vg_tv_title);
		sumText = (TextView) findViewById(R.id.evaluate_tv_goods_sum);

		rateText = (TextView) findViewById(R.id.order_evaluated_seller_emgrade_desc);
		contentText = (TextView) findViewById(R.id.order_evaluated_seller_emgrade_content);

		// The header's right-hand button, used here as the edit-review button.
		evaluateButton = (Button) findViewById(R.id.main_right_text);
		return contentView;
	}

	@Override
	protected void initViews() {

		backIcon.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleText.setText("评价已完成");
		
		evaluateButton.setVisibility(View.VISIBLE);
		evaluateButton.setText("改评价");

		// 用户ID

		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");

		// 读取订单信息
		Bundle bundle = getIntent().getExtras();
		// The order must be in the extras under order_detail_bundle, since every later step reads
		// from it.
		order = (OrderInfoBean) bundle.getSerializable("order_detail_bundle");

		sellerNameText.setText(order.sellerName);
		// For example, title "Tea" with amount 2 shows "Tea,2件", and a sum of 30 shows "30元".
		goodsTitleText.setText(order.title + "," + order.amount + "件");
		sumText.setText(order.sum + "元");

		// 评价描述
		String rateStr = DateUtils2.formatRate(order.rate);
		// An empty or null description from formatRate falls back to the not-rated text.
		if (TextUtils.isEmpty(rateStr)) {
			rateText.setText("未评价");
		} else {
			rateText.setText(rateStr);
		}
		// 评价内容
		contentText.setText(order.content);

		// 显示图像，优先使用本地缓存
		String filePath = ImageCacheUtils.getCachedFilePath("http://203.0.113.10:8282/lotus/resource/" + order.pic);
		if (filePath != null) {

			ImageLoader.getInstance().displayImage("file://" + filePath, goodsPicView);

		} else {

			ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/lotus/resource/" + order.pic, goodsPicView);
		}

		// 加载订单详情
		loadOrderDetail(order.ordersId);
	}
	/**
	 * 订单详情加载
	 * @param ordersId
	 */
	private void loadOrderDetail(long ordersId) {
		// All three values are sent as strings, and the response is handled asynchronously by
		// OrderDetailCallback, which holds this activity.
		List<RequestParam> pairs = new ArrayList<RequestParam>();
		pairs.add(new RequestParam("userId",  userId + ""));
		pairs.add(new RequestParam("token",  token));
		pairs.add(new RequestParam("ordersId",  ordersId+""));
		
		OkHttpClientUtils.request(ORDER_DETAIL_REQUEST, pairs, new OrderDetailCallback(this));
	}

	@Override
	protected void initData() {

		backIcon.setOnClickListener(this);
		goodsRow.setOnClickListener(this);
		sellerRow.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the edit screen under code 100 reloads the detail, so the changed
		// review is fetched again.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 100:
				// 重新加载订单详情
				loadOrderDetail(order.ordersId);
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
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.back_icon:
			finish();
			break;
		case R.id.buyer_order_public_seller_info:
			// 点击卖家信息 跳转到卖家信息的主页
			bundle = new Bundle();
			// 标识间接进入
			bundle.putBoolean("coming_user_home_from_indirect_flag", true);
			// 填入好友的userId
			bundle.putString("userIdFriend", order.userIdSeller + "");
			// The seller home is opened as an indirect visit for the seller's id.
			NavigationUtils.openActivityWithBundle(this, SellerHomeActivity.class, bundle);
			break;
		case R.id.buyer_order_public_goods_info:
			bundle = new Bundle();
			// 标识来自间接访问的
			bundle.putBoolean("indirect_click_goods_detail_flag", true);
			bundle.putString("itemId", order.itemId + "");
			bundle.putString("userIdFriend", order.userIdSeller + "");
			NavigationUtils.openActivityWithBundle(this, GoodsDetailActivity.class, bundle);
			// This screen is closed after the goods detail opens, so going back does not return
			// here.
			finish();
			break;
		// 编辑（改评价）
		case R.id.main_right_text:
			bundle = new Bundle();
			// 是否来自改评价页面
			bundle.putBoolean("update_evaluate_flag", true);
			/*
			 * 订单数据
			 */
			bundle.putSerializable("order_detail_bundle", order);
			// The evaluate screen gets the update flag and the whole order. Starting it for a
			// result under code 100 is what lets onActivityResult reload the detail.
			Intent orderDeleteIntent = new Intent(this, BuyerEvaluateActivity.class);
			orderDeleteIntent.putExtras(bundle);
			startActivityForResult(orderDeleteIntent, 100);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}
	
	/**
	 * 订单操作菜单
	 */
	SingleButtonPopup orderMenu;
	
	
	/**
	 * 弹出菜单的点击监听
	 */
	private View.OnClickListener menuClickListener = new OrderFinishClickListener(this);

	
	/**
	 * 弹出菜单栏
	 */
	final void applyStatusBarStyle() {
		// A new popup is built on each call and shown centred, anchored to backIcon.
		orderMenu = new SingleButtonPopup(this, menuClickListener);
		orderMenu.showAtLocation(backIcon, Gravity.CENTER, 0, 0);
	}
	
}
