/*
 * Shows a seller's shop: a header with banner pictures, dot indicators, rating and seller info
 * above a paged goods list. initViews works out the target seller either from a friend id or from
 * a serialized shop bean, switches the buttons for an own shop versus someone else's, and requests
 * page 1, whose reply goes to SellerHomeUserInfoCallback with its page number. Refresh and
 * load-more are deferred through the handler, and stopRefresh clears both indicators. The upload
 * and goods-detail screens report back through onActivityResult, which reloads from page 1 or
 * drops a deleted item.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.activity.GoodsDetailActivity;
import com.pelrara.adapter.ShopGoodsListAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.ShopGoodsInfoBean;
import com.pelrara.bean.ShopInfoBean;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.bean.UserInfoBean.UserIntroPicInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.popup.ConfirmPopup;
import com.pelrara.popup.NoticePopup;
import com.pelrara.popup.ContactActionPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.CompatViewPager;
import com.pelrara.view.OnRefreshDetachListener;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SellerHomeActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener,
		OnRefreshDetachListener {

	private ImageView backButton;

	private ImageView moreButton;

	TextView titleText;

	private Button messageButton;

	private ImageView addGoodsButton;

	ListView goodsListView;

	private View headerView;

	RefreshLayout refreshLayout;

	LinearLayout dotsContainer;

	private RelativeLayout evaluateLayout;

	private RelativeLayout sellerInfoLayout;

	CompatViewPager bannerPager;

	TextView evaluateCountText;

	TextView rateText;

	ImageView avatarView;

	TextView contactText;

	TextView sellerNameText;

	/**
	 * Created on the first initBannerDots call that finds pictures, then reused; start is called
	 * again on each such call.
	 */
	private SellerHomeBannerTimer bannerTimer;

	ToastPopup loadingDialog;
	ConfirmPopup confirmPopup;
	NoticePopup noticePopup;
	ContactActionPopup bottomPopup;

	/**
	 * Logged-in user's id; its string form is compared with targetUserId to tell whether this is
	 * the user's own shop.
	 */
	private int userId;
	private String token;
	/**
	 * Shop owner's id as a string; it is sent as userId in page requests and as userIdFriend in
	 * contact and block requests.
	 */
	String targetUserId;
	/**
	 * Read once at init; when false, the message and menu buttons show the notice popup instead of
	 * acting.
	 */
	private boolean canChat;
	/**
	 * True when launched with a friend id instead of a shop bean; shopInfo then stays null, so
	 * code that reads it checks this flag first.
	 */
	boolean comingFromIndirect;
	/**
	 * Set while a pull-to-refresh runs; stopRefresh hides the spinner and clears it.
	 */
	boolean refreshing;

	/**
	 * Null until loaded; the seller-info click and openChat both check it before use.
	 */
	UserInfoBean userInfo;// 个人信息
	ShopInfoBean shopInfo;

	// 轮播图
	ArrayList<UserIntroPicInfoBean> pictureList;
	// 商品列表
	ArrayList<ShopGoodsInfoBean> goodsList;
	// 商品列表的适配器
	ShopGoodsListAdapter goodsAdapter;

	/**
	 * Set back to 1 whenever goods change in another screen, so the list reloads from the start.
	 */
	int pageNo = 1;
	boolean loadingMore = false;
	@SuppressLint("HandlerLeak")
	Handler handler = new SellerHomeHandler(this);

	/**
	 * Each listener is built once and handed to its popup the first time that popup is created.
	 */
	private View.OnClickListener firstPopupListener = new SellerHomeLogoutListener(
			this);
	private View.OnClickListener secondPopupListener = new SellerHomeMenuClickListener(
			this);
	private View.OnClickListener thirdPopupListener = new SellerHomeActionClickListener(
			this);

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_home);
		contentView = findViewById(R.id.root_layout);
		backButton = (ImageView) findViewById(R.id.back_button);
		moreButton = (ImageView) findViewById(R.id.setting_button);
		titleText = (TextView) findViewById(R.id.title_text);
		messageButton = (Button) findViewById(R.id.message_button);
		addGoodsButton = (ImageView) findViewById(R.id.add_goods_button);
		goodsListView = (ListView) findViewById(R.id.goods_list_view);
		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_goods_layout);

		// Only its child views are looked up here; initViews adds it to the list.
		headerView = View.inflate(AppUtils.getContext(),
				R.layout.view_seller_header, null);
		dotsContainer = (LinearLayout) headerView.findViewById(R.id.dots_container);
		evaluateLayout = (RelativeLayout) headerView.findViewById(R.id.rl_evaluate);
		sellerInfoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_publisher);
		bannerPager = (CompatViewPager) headerView.findViewById(R.id.banner_pager);
		evaluateCountText = (TextView) headerView.findViewById(R.id.tv_score);
		rateText = (TextView) headerView.findViewById(R.id.tv_rate);
		avatarView = (ImageView) headerView.findViewById(R.id.iv_avatar);
		contactText = (TextView) headerView.findViewById(R.id.tv_age);
		sellerNameText = (TextView) headerView.findViewById(R.id.tv_nick_name);

		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.VISIBLE);

		goodsListView.setCacheColorHint(0x00000000);
		goodsListView.setSelector(new ColorDrawable(0x00000000));
		goodsListView.setDividerHeight(AppUtils.dipToPx(0.0F));
		// Because of this header, onItemClick subtracts the header count from each position.
		goodsListView.addHeaderView(headerView);
		refreshLayout.setColorSchemeResources(R.color.orange_bar_background);

		loadingDialog = new ToastPopup(AppUtils.getContext());

		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");

		canChat = DateUtils2.isChatEnabled();

		pictureList = new ArrayList<UserIntroPicInfoBean>();
		goodsList = new ArrayList<ShopGoodsInfoBean>();

		Bundle extras = getIntent().getExtras();
		// Two launch forms: an indirect one carrying only a friend id, and a direct one carrying
		// the whole shop bean.
		comingFromIndirect = extras.getBoolean(
				"coming_user_home_from_indirect_flag", false);
		if (comingFromIndirect) {
			targetUserId = extras.getString("userIdFriend");
		} else {
			// On the direct path the title and rating are filled at once from the bean; the
			// indirect path has no bean to read.
			shopInfo = (ShopInfoBean) extras.getSerializable("shop_bundle");
			targetUserId = new StringBuilder(String.valueOf(shopInfo.userId))
					.toString();
			titleText.setText(shopInfo.name);

			rateText.setText(shopInfo.goodCommentRate);
		}

		// Example: a logged-in id of 42 becomes "42"; if targetUserId is also "42", the shop is
		// the user's own, so chat and menu are hidden and add-goods is shown.
		if (targetUserId.equals(new StringBuilder(String.valueOf(userId))
				.toString())) {
			moreButton.setVisibility(View.GONE);
			messageButton.setVisibility(View.GONE);

			// With the message button hidden, the list's bottom margin is cleared.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) refreshLayout
					.getLayoutParams();
			params.bottomMargin = 0;
			refreshLayout.setLayoutParams(params);
			addGoodsButton.setVisibility(View.VISIBLE);
		} else {
			messageButton.setVisibility(View.VISIBLE);
			addGoodsButton.setVisibility(View.GONE);
		}

		// Must follow the target id choice, since the request sends targetUserId.
		loadPage(pageNo);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		messageButton.setOnClickListener(this);

		addGoodsButton.setOnClickListener(this);
		sellerInfoLayout.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		evaluateLayout.setOnClickListener(this);
		goodsListView.setOnItemClickListener(this);

		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);

		bannerPager.setOnPageChangeListener(new SellerHomePageChangeListener(
				this));
	}

	/**
	 * Sends the target seller id and page; the callback gets aPageNo so it can place the reply as
	 * that page.
	 */
	final void loadPage(int aPageNo) {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", targetUserId));
		params.add(new RequestParam("pageNo", new StringBuilder(String
				.valueOf(aPageNo)).toString()));

		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/user/sellerHomepage.do",
				params, new SellerHomeUserInfoCallback(this, aPageNo));
	}

	/**
	 * Rebuilds one 7 dp dot per picture, the first white and the rest gray, with 8 dp left and
	 * bottom margins on all but the first; pictureList must be filled before this is called.
	 */
	final void initBannerDots() {
		dotsContainer.removeAllViews();
		for (int i = 0; i < pictureList.size(); i++) {
			View view = new View(AppUtils.getContext());

			if (i == 0) {
				view.setBackgroundResource(R.drawable.common_dot_white);
			} else {
				view.setBackgroundResource(R.drawable.common_dot_gray);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(7),
					AppUtils.dpToPx(7));
			if (i != 0) {
				params.leftMargin = AppUtils.dpToPx(8);
				params.bottomMargin = AppUtils.dpToPx(8);
			}
			dotsContainer.addView(view, params);
		}

		if (pictureList.size() > 0) {
			// start in the middle of the endless pager, on the first picture
			bannerPager.setCurrentItem(1073741823 - 1073741823
					% pictureList.size());

			if (bannerTimer == null) {
				bannerTimer = new SellerHomeBannerTimer(this);
			}
			bannerTimer.start();
		}
	}

	@Override
	public void onLoadMore() {
		LotusLogger.debug("加载更多回调");
		// Posts message 32 after 450 ms; in this activity load-more and refresh use the reverse
		// codes of the evaluation list, each read by this activity's own handler.
		handler.sendEmptyMessageDelayed(32, 450);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only RESULT_OK is acted on: request 100 is the upload screen, 200 the goods-detail
		// screen.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 100:
				pageNo = 1;
				loadPage(pageNo);
				break;
			case 200:
				// A deleted item is removed at the position passed to the detail screen in
				// onItemClick; a missing position reads as -1 and is skipped, and any other change
				// reloads page 1.
				boolean delete = data.getBooleanExtra("delete_flag", false);
				if (delete) {
					int position = data.getIntExtra("position", -1);
					if (position >= 0) {
						goodsList.remove(position);
						goodsAdapter.notifyDataSetChanged();
					}
				} else {
					pageNo = 1;
					loadPage(pageNo);
				}
				break;
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 发起聊天
		case R.id.message_button:
			// When chat is disabled the same notice popup is shown here and for the menu button.
			if (canChat) {
				openChat();
			} else {
				showNoticePopup();
			}
			break;
		// 返回
		case R.id.back_button:
			finish();
			break;
		// 添加商品
		case R.id.add_goods_button:
			startActivityForResult(new Intent(this,
					SellerUploadGoodsActivity.class), 100);
			overridePendingTransition(R.anim.anim_next_in,
					R.anim.anim_next_out);
			break;
		// 菜单按钮
		case R.id.setting_button:
			if (canChat) {
				showBottomPopup();
			} else {
				showNoticePopup();
			}
			break;
		// 查看商家评论
		case R.id.rl_evaluate:
			// Decides whether the evaluation list shows the user's own evaluations or the
			// seller's. The indirect path compares id strings, because shopInfo is null there; the
			// direct path compares ints with shopInfo.userId.
			int currentLoginUserId = ConfigPrefs.getInt2(AppUtils.getContext(),
					"userId");
			Bundle bundle = new Bundle();
			if (comingFromIndirect) {
				String userIdCurrent = new StringBuilder(
						String.valueOf(currentLoginUserId)).toString();
				if (userIdCurrent.equals(targetUserId)) {
					bundle.putBoolean("click_by_teacher_flag", true);
				} else {
					bundle.putBoolean("click_by_teacher_flag", false);
					bundle.putString(
							"userIdFriend",
							new StringBuilder(String.valueOf(targetUserId))
									.toString());
				}
			} else {
				if (currentLoginUserId == shopInfo.userId) {
					bundle.putBoolean("click_by_teacher_flag", true);
				} else {
					bundle.putBoolean("click_by_teacher_flag", false);
					bundle.putString("userIdFriend", new StringBuilder(
							String.valueOf(shopInfo.userId)).toString());
				}
			}

			NavigationUtils.openActivityWithBundle(this,
					SellerEvaluateActivity.class, bundle);
			break;
		// 查看商家信息
		case R.id.rl_publisher:
			// Before the profile has loaded there is nothing to pass, so the click does nothing.
			if (userInfo == null) {
				break;
			}
			bundle = new Bundle();
			bundle.putString("phone", userInfo.phone4show);
			bundle.putString("shopDesc", userInfo.shopDesc);
			bundle.putString("address", userInfo.address);

			NavigationUtils.openActivityWithBundle(this,
					SellerShopInfoActivity.class, bundle);
			break;
		}
	}

	private void showNoticePopup() {
		if (noticePopup == null) {
			noticePopup = new NoticePopup(this, firstPopupListener);
		}
		noticePopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	private void openChat() {
		// Uses cached chat info for the target if present; otherwise, once the profile has loaded,
		// builds it and caches it as JSON under the user's id. If neither is available a null bean
		// is passed.
		MessageUserInfoBean bean = MessageUserStore.getInstance().getUserInfo(
				targetUserId);
		if (bean == null && userInfo != null) {
			bean = new MessageUserInfoBean(userInfo.getHeadPic(),
					userInfo.getName(), userInfo.getSex(),
					new StringBuilder(String.valueOf(userInfo.getUserId()))
							.toString(), "1");
			MessageUserStore.getInstance().saveUserInfo(
					new StringBuilder(String.valueOf(userInfo.getUserId()))
							.toString(), JSON.toJSONString(bean));
		}
		Bundle bundle = new Bundle();
		// Chat type 1 goes with the bean; the bean's last argument is the string "1".
		bundle.putInt("chatType", 1);
		bundle.putSerializable("message_user_info_bundle", bean);
		NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
	}

	private void showBottomPopup() {
		if (bottomPopup == null) {
			bottomPopup = new ContactActionPopup(this, secondPopupListener);
		}
		bottomPopup.showAtLocation(moreButton, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();

		// Example: with one header, position 3 maps to goods index 2; the header or a footer gives
		// an index outside the list and is ignored.
		int index = position - goodsListView.getHeaderViewsCount();
		// header and footer rows carry no goods
		if (index < 0 || index >= goodsList.size()) {
			return;
		}
		// 自己的店铺,查看商品
		if (targetUserId.equals(new StringBuilder(String.valueOf(userId))
				.toString())) {
			Intent intent = new Intent(this, GoodsDetailActivity.class);
			bundle.putSerializable("goods_detail_bundle", goodsList.get(index));
			bundle.putSerializable("user_bundle", userInfo);
			bundle.putInt("position", index);
			intent.putExtras(bundle);
			startActivityForResult(intent, 200);
			overridePendingTransition(R.anim.anim_next_in,
					R.anim.anim_next_out);
		} else {
			bundle.putSerializable("goods_detail_bundle", goodsList.get(index));
			bundle.putSerializable("user_bundle", userInfo);
			NavigationUtils.openActivityWithBundle(this,
					GoodsDetailActivity.class, bundle);
		}
	}

	@Override
	public void onRefresh() {
		// Posts message 16 after 150 ms for the handler to act on.
		handler.sendEmptyMessageDelayed(16, 150);
	}

	/**
	 * Shows the loading popup, then sends the target id, own id and token;
	 * SellerHomeAddContactCallback handles the reply.
	 */
	final void addContact() {
		loadingDialog.setMessage("正在添加");
		loadingDialog.showAtLocation(messageButton, Gravity.CENTER, 0, 0);

		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userIdFriend", new StringBuilder(
				String.valueOf(targetUserId)).toString()));
		params.add(new RequestParam("userId", new StringBuilder(String
				.valueOf(userId)).toString()));
		params.add(new RequestParam("token", token));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/contacts/save.do",
				params, new SellerHomeAddContactCallback(this));
	}

	/**
	 * The confirm popup is created once and reused on later calls.
	 */
	final void showActionPopup() {
		if (confirmPopup == null) {
			confirmPopup = new ConfirmPopup(this, thirdPopupListener);
		}
		confirmPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	/**
	 * Safe to call at any time: the footer resets only if loading, and the spinner is hidden only
	 * while refreshing is set.
	 */
	final void stopRefresh() {
		if (refreshLayout.getLoadingFlag()) {
			refreshLayout.reset();
		}
		if (refreshing) {
			refreshLayout.setRefreshing(false);
			refreshing = false;
		}
	}

	/**
	 * Same request shape as addContact, to the block-list endpoint, with its own callback.
	 */
	final void blockUser() {
		loadingDialog.setMessage("正在拉黑");
		loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);

		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userIdFriend", new StringBuilder(
				String.valueOf(targetUserId)).toString()));
		params.add(new RequestParam("userId", new StringBuilder(String
				.valueOf(userId)).toString()));
		params.add(new RequestParam("token", token));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/contacts/addToBlockedList.do",
				params, new SellerHomeBlacklistCallback(this));
	}

}
