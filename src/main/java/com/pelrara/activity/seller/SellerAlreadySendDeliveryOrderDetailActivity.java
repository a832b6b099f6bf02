/*
 * Shows the seller's view of a shipped order, with the order's images in one horizontal row and a
 * button to contact the buyer. initViews reads the user id and token from ConfigPrefs and takes
 * the OrderInfoBean passed in the intent, which is required. It then requests the order detail by
 * its numeric id, and SendDeliveryDetailCallback gets the reply. showImages fills the image row
 * and, on its first call, builds an ImageViewerPopup from the image paths and their positions on
 * screen. Contacting the buyer opens ChatActivity from cached user info; if there is none, it
 * shows a loading popup while the buyer's details are requested.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.adapter.StringItemAdapter;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.bean.ZoomImageBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.popup.ImageViewerPopup;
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
 * 卖家发货之后，待确认任务完成订单详情
 *
 */
public class SellerAlreadySendDeliveryOrderDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 返回按钮
	 */
	ImageView backButton;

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
	 * 图片总数量
	 */
	TextView imageCountText;

	/**
	 * 图片列表
	 */
	RecyclerView imageRecycler;

	/**
	 * 联系买家
	 */
	private Button contactButton;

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
	private long orderId;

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
	Handler handler = new SendDeliveryDetailHandler(this);
	
	
	/**
     * 大图预览
     */
    ImageViewerPopup previewDialog;
	
	/**
	 * 大图预览加载器
	 */
	private ZoomImageBinder previewListener = new DeliveryImageLoader(this);

	/**
	 * The long id is sent as text (e.g. 2048 becomes "2048") along with the current user's id and
	 * token.
	 */
	private void loadOrderDetail(long orderId) {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId + ""));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("ordersId", orderId + ""));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/api/orders/getOrdersDetail.do", params, new SendDeliveryDetailCallback(this));
	}

	/**
	 * 加载用户详情信息
	 */
	private void loadUserDetail(String userId) {
		List<RequestParam> params = new ArrayList<RequestParam>();
		// Here userId is the buyer's id passed in, which hides the field; UserInfoCallback
		// receives that id along with the reply.
		params.add(new RequestParam("userId", userId));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/api/user/getUserDetailById.do", params, new UserInfoCallback(this, userId));
	}

	/**
	 * 加载订单图片
	 */
	void showImages(final String[] images) {
		// 显示图片区域
		List<String> imageList = new ArrayList<String>();
		// images must not be null; an empty array leaves an empty row and, on a first call, a
		// popup with no entries.
		for (String image : images) {
			imageList.add(image);
		}
		final StringItemAdapter adapter = new StringItemAdapter(imageList);
		imageRecycler.setAdapter(adapter);

		ArrayList<ZoomImageBean> previewBeans = new ArrayList<ZoomImageBean>();
		// 获取到各个位置
		for (int i = 0; i < imageList.size(); i++) {
			// getChildAt counts views currently attached to the RecyclerView, not adapter
			// positions, so any position without such a view gets an empty Rect instead of its
			// screen bounds.
			View itemView = imageRecycler.getChildAt(i);
			ZoomImageBean previewBean = new ZoomImageBean();
			if (itemView != null) {
				Rect rect = new Rect();
				int[] location = new int[2];
				// Bounds are in window coordinates: an item at (40, 300) that is 120 by 120 gives
				// left 40, top 300, right 160 and bottom 420.
				itemView.getLocationInWindow(location);
				rect.left = location[0];
				rect.top = location[1];
				rect.right = location[0] + itemView.getWidth();
				rect.bottom = location[1] + itemView.getHeight();
				previewBean.rect = rect;
			} else {
				previewBean.rect = new Rect();
			}

			// The same path serves as both the thumbnail and the full image.
			previewBean.smallImagePath = imageList.get(i);
			previewBean.bigImagePath = imageList.get(i);
			previewBeans.add(previewBean);
		}
		// The popup is built only on the first call, so later calls keep the first list of paths
		// and positions.
		if (previewDialog == null) {
			previewDialog = new ImageViewerPopup(this, previewListener, previewBeans);
		}

		// 图片点击事件
		adapter.setClickListener(new ItemClickListener(this));
	}

	/**
	 * 构建
	 */
	final void applyStatusBarStyle() {
		// Builds a new SingleButtonPopup on each call, centred in the window and anchored to
		// backButton, with clickListener handling its button.
		actionPopup = new SingleButtonPopup(this, clickListener);
		actionPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	/**
	 * 按钮监听器
	 */
	private View.OnClickListener clickListener = new SendDeliveryClickListener(
			this);

	/**
	 * 点击聊天按钮
	 */
	private void openBuyerChat() {
		// There is no null check here; initViews sets orderInfo from the intent and already fails
		// if it is missing.
		int buyerId = orderInfo.userIdBuyer;
		MessageUserInfoBean userInfo = MessageUserStore.getInstance().getUserInfo(buyerId + "");
		if (userInfo == null) {
			// 没有则加载
			loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
			loadUserDetail(buyerId + "");
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("chatType", 1);
			bundle.putSerializable("message_user_info_bundle", userInfo);
			NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
		}
	}

	/**
	 * 创建内容视图
	 */
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_seller_already_send_delivery_order_detail_container);
		contentView = findViewById(R.id.content_container);

		backButton = (ImageView) findViewById(R.id.back_button);
		titleText = (TextView) findViewById(R.id.title_text);
		actionButton = (Button) findViewById(R.id.right_action_button);

		orderIdText = (TextView) findViewById(R.id.order_id_text);
		sellerNameText = (TextView) findViewById(R.id.seller_name_text);
		orderPriceText = (TextView) findViewById(R.id.order_price_text);
		orderTimeText = (TextView) findViewById(R.id.order_time_text);
		orderStatusText = (TextView) findViewById(R.id.order_status_text);
		imageCountText = (TextView) findViewById(R.id.order_image_count_text);
		imageRecycler = (RecyclerView) findViewById(R.id.order_image_recycler);
		
		contactButton = (Button) findViewById(R.id.order_contact_buyer_button1);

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
		// 直接传递过来的
		orderInfo = (OrderInfoBean) extras.getSerializable("order_detail_bundle");
		// The bean is required here: its long id drives both the id shown and the detail request.
		orderId = orderInfo.getOrdersId();
		orderIdText.setText(orderId + "");
		// 详情
		loadOrderDetail(orderId);

		// openBuyerChat shows this popup while the buyer's details load.
		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在加载");

		// A span count of 1 with horizontal orientation lays the images out as a single scrolling
		// row.
		imageRecycler.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 1, GridLayoutManager.HORIZONTAL, false));
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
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
		}
	}

}
