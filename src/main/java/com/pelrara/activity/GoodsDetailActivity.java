/*
 * Shows one item's pictures, title, price and description, with two bottom buttons whose action
 * depends on the viewer. When opened with "indirect_click_goods_detail_flag", it fetches the item
 * by itemId; otherwise the item and its seller come from the intent extras and are bound at once.
 * bindGoodsData fills the text and the picture pager, then updatePageIndicators draws the dots and
 * starts AutoScrollTask. The buttons edit or manage the item for its owner, start a chat or an
 * order for a buyer, and otherwise show a ChoicePopup. Owner actions report back to the caller
 * through setResult, using "delete_flag" and "position".
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelrara.R;
import com.pelrara.activity.buyer.BuyerMakeOrderActivity;
import com.pelrara.activity.seller.SellerReeditUploadGoodsActivity;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.GoodsIntroPicInfoBean;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.ShopGoodsInfoBean;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.popup.ChoicePopup;
import com.pelrara.popup.OptionsPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.popup.TwoButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;
import com.pelrara.view.CompatViewPager;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * This is set only on the indirect path, where startChat uses it in place of the item's user
	 * id.
	 */
	private String friendUserId;
	
	ToastPopup loadingPopup;
	
	private boolean isBuyerRole;
	
	ChoicePopup optionPopup;
	
	/**
	 * The task is created once and started again each time the indicators are rebuilt.
	 */
	private AutoScrollTask autoScrollTask;
	
	ImageView backButton;
	private ImageView shareButton;
	private TextView titleText;
	
	CompatViewPager picViewPager;
	LinearLayout indicatorLayout;

	private TextView goodsTitleText;
	private TextView priceText;
	private TextView descText;
	
	private Button editButton;
	private Button deleteButton;
	
	ShopGoodsInfoBean goods;
	
	List<GoodsIntroPicInfoBean> picItems;
	
	OptionsPopup shareMenuPopup;
	
	private int currentUserId;
	private String userType;

	private LinearLayout bottomBar;
	
	/**
	 * This is true only on the direct path, when userType is "1" and the item's user id equals the
	 * signed-in user's id.
	 */
	private boolean isOwner;

	private UserInfoBean userInfo;
	
	/**
	 * The item's position in the caller's list, sent back by finishAfterDelete.
	 */
	private int goodsPosition;
	
	private String token;
	
	TwoButtonPopup bottomMenuPopup;
	
	SingleButtonPopup deleteConfirmPopup;
	
	private ScrollView detailScrollView;
	
	private boolean isIndirectClick;
	
	private String itemId;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new GoodsDetailHandler(this);
	
	private OnClickListener deleteConfirmListener = new GoodsDetailDialogClickListener(this);
	
	private OnClickListener optionListener = new GoodsDetailLoginClickListener(this);
	
	private OnClickListener bottomMenuListener = new GoodsDetailRefreshClickListener(this);
	
	private OnClickListener shareMenuListener = new GoodsShareClickListener(this);
	
	ZoomImageBinder itemListener = new GoodsImageLoader(this);
	
	private void loadGoodsDetail(String itemId){
		List<RequestParam> params= new ArrayList<RequestParam>();
		params.add(new RequestParam("itemId", itemId));
		// Sends only the itemId, with no user id or token; the response goes to
		// GoodsDetailCallback.
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/item/itemDetail.do", params, new GoodsDetailCallback(this));
	}
	
	/**
	 * Needs goods to be loaded. The requested state is also passed to GoodsOperationCallback so
	 * the response handling knows which change was asked for.
	 */
	final void updateUpDownState(String state){
		List<RequestParam> params= new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", currentUserId + ""));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("itemId", goods.itemId + ""));
		params.add(new RequestParam("state", state));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/item/updateUpDownState.do", params, new GoodsOperationCallback(this, state));
	}
	
	private void loadUserDetail(String userId){
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", params, new GoodsMessageUserCallback(this, userId));
	}
	
	/**
	 * Needs goods to be non-null. picItems is replaced by the item's picture list before the pager
	 * adapter is made, so the adapter, which holds this activity, sees the new pictures.
	 */
	final void bindGoodsData(){
		descText.setText(goods.descr);
		priceText.setText(goods.price + "元");
		goodsTitleText.setText(goods.title);
		picItems = goods.picItemList;
		
		GoodsIntroPagerAdapter adapter = new GoodsIntroPagerAdapter(this);
		picViewPager.setAdapter(adapter);
		
		updatePageIndicators();
	}
	
	private void updatePageIndicators(){
		// Old dots are removed first, so binding again does not stack a second set of indicators.
		indicatorLayout.removeAllViews();
		for(int i = 0; i < picItems.size(); i++){
			View pointView = new View(AppUtils.getContext());
			// The first dot gets the filled style because the pager is positioned on the first
			// picture below.
			if(i == 0){
				pointView.setBackgroundResource(R.drawable.shape_circle_bg_1);
			}else{
				pointView.setBackgroundResource(R.drawable.shape_circle_bg_0);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(7), AppUtils.dpToPx(7));
			// Each dot is 7dp square, and every dot after the first gets 8dp left and bottom
			// margins.
			if(i != 0){
				params.leftMargin = AppUtils.dpToPx(8);
				params.bottomMargin = AppUtils.dpToPx(8);
			}
			indicatorLayout.addView(pointView, params);
		}
		// With no pictures, no dots are drawn and the pager position and auto scroll are left
		// untouched.
		if(picItems.size() > 0){
			// start in the middle of a huge range, aligned to the first picture, so the pager can loop both ways
			int position = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % picItems.size();
			// Integer.MAX_VALUE / 2 is 1073741823. With 4 pictures, 1073741823 % 4 is 3, so the
			// start is 1073741820, which is a multiple of 4 and therefore shows picture 0.
			picViewPager.setCurrentItem(position);
			if(autoScrollTask == null){
				autoScrollTask = new AutoScrollTask(this);
			}
			autoScrollTask.start();
		}
	}
	
	/**
	 * Reuses the incoming intent as the result and marks that nothing was deleted.
	 */
	final void finishWithoutDelete(){
		Intent intent = getIntent();
		intent.putExtra("delete_flag", false);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Adds the item's list position to the result so the caller can drop that row.
	 */
	final void finishAfterDelete(){
		ToastUtils.showToast(this, "删除成功");
		Intent intent = getIntent();
		intent.putExtra("position", goodsPosition);
		intent.putExtra("delete_flag", true);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	final void showDeleteConfirm() {
		deleteConfirmPopup = new SingleButtonPopup(this, deleteConfirmListener);
		deleteConfirmPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * The choice popup is created once and reused, while the owner menu below is rebuilt on each
	 * call.
	 */
	private void showOptionPopup(){
		if(optionPopup == null){
			optionPopup = new ChoicePopup(this, optionListener);
		}
		optionPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	private void showOwnerMenu(){
		bottomMenuPopup = new TwoButtonPopup(this, bottomMenuListener);
		bottomMenuPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * The chat partner is friendUserId on the indirect path and the item's owner otherwise. A
	 * cached entry in MessageUserStore opens the chat at once. Without a cached entry and without
	 * seller info from the extras, which is always the case on the indirect path, it shows the
	 * loading popup and fetches the user's details. Otherwise it builds the entry from userInfo,
	 * caches it as JSON under that id, and opens a type-1 chat.
	 */
	private void startChat(){
		String userIdString = "";
		if(isIndirectClick){
			userIdString =friendUserId;
		}else{
			userIdString = goods.getUserId() + "";
		}
		MessageUserInfoBean messageUserInfo = MessageUserStore.getInstance().getUserInfo(userIdString);
		if(messageUserInfo == null){
			if(userInfo == null){
				loadingPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
				loadUserDetail(userIdString);
			}else if(userInfo != null){
				MessageUserInfoBean info = new MessageUserInfoBean(userInfo.getHeadPic(), userInfo.getName(), userInfo.getSex(), userIdString+"", "1");
				MessageUserStore.getInstance().saveUserInfo(userIdString+"", JSON.toJSONString(info));
				Bundle bundle = new Bundle();
				bundle.putInt("chatType", 1);
				bundle.putSerializable("message_user_info_bundle", info);
				NavigationUtils.openActivityWithBundle(GoodsDetailActivity.this, ChatActivity.class, bundle);
			}
		}else{
			Bundle bundle = new Bundle();
			bundle.putInt("chatType", 1);
			bundle.putSerializable("message_user_info_bundle", messageUserInfo);
			NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
		}
	}
	
	private void showShareMenu(){
		if(shareMenuPopup == null){
			shareMenuPopup = new OptionsPopup(this, shareMenuListener);
		}
		shareMenuPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Called when the edit screen returns RESULT_OK, and reports no deletion.
	 */
	private void returnWithoutDelete(){
		Intent intent = getIntent();
		intent.putExtra("delete_flag", false);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_goods_detail);
		contentView = findViewById(R.id.content_wrapper);
		backButton = (ImageView) findViewById(R.id.titlebar_white_left_back_button);
		shareButton = (ImageView) findViewById(R.id.titlebar_white_right_back_button);
		titleText = (TextView) findViewById(R.id.titlebar_white_title_text);
		picViewPager = (CompatViewPager) findViewById(R.id.coverflow);
		indicatorLayout = (LinearLayout) findViewById(R.id.pic_viewpage_indicators);
		goodsTitleText = (TextView) findViewById(R.id.goods_title_text);
		priceText = (TextView) findViewById(R.id.goods_price_text);
		descText = (TextView) findViewById(R.id.goods_desc);
		editButton = (Button) findViewById(R.id.edit_button);
		deleteButton = (Button) findViewById(R.id.delete_button);
		bottomBar = (LinearLayout) findViewById(R.id.bottom);
		detailScrollView = (ScrollView) findViewById(R.id.goods_detail_scroll_view);
		return contentView;
	}

	@Override
	protected void initData() {
		backButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.GONE);
		shareButton.setImageResource(R.drawable.share);
		titleText.setText("商品详情");
		
		isBuyerRole = DateUtils2.isBuyer();

		currentUserId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		userType = ConfigPrefs.getString2(AppUtils.getContext(), "userType");
		
		Bundle bundle = getIntent().getExtras();
		// This defaults to false when the extra is missing, which selects the direct path that
		// reads the item from the bundle.
		isIndirectClick = bundle.getBoolean("indirect_click_goods_detail_flag", false);
		loadingPopup = new ToastPopup(AppUtils.getContext());
		loadingPopup.setMessage("正在加载");
		if(isIndirectClick){
			itemId = bundle.getString("itemId");
			friendUserId = bundle.getString("userIdFriend");
			// On this path goods stays null until the detail response arrives, and the owner and
			// bottom-bar setup below is not applied.
			loadGoodsDetail(itemId);
		}else{
			goods = (ShopGoodsInfoBean) bundle.getSerializable("goods_detail_bundle");
			userInfo = (UserInfoBean) bundle.getSerializable("user_bundle");
			
			// Only userType "1" changes the buttons. The owner gets edit and delete labels; anyone
			// else has the bottom bar hidden and the scroll view's bottom margin zeroed so the
			// details fill that space.
			if("1".equals(userType)){
				if(goods.getUserId() == currentUserId){
					isOwner = true;
					editButton.setText("编辑");
					deleteButton.setText("删除");
					goodsPosition = bundle.getInt("position");
				}else{
					bottomBar.setVisibility(View.GONE);
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) detailScrollView.getLayoutParams();
					params.bottomMargin = 0;
					detailScrollView.setLayoutParams(params);
				}
			}
			bindGoodsData();
		}
	}

	@Override
	protected void initViews() {
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		picViewPager.setOnPageChangeListener(new GoodsPageChangeListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(resultCode){
		case RESULT_OK:
			switch(requestCode){
			// Request code 100 is the re-edit screen started from the edit button; when it
			// succeeds, this screen closes too.
			case 100:
				returnWithoutDelete();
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
		switch(v.getId()){
		case R.id.titlebar_white_left_back_button:
			finish();
			break;
		case R.id.titlebar_white_right_back_button:
			showShareMenu();
		    break;
		case R.id.edit_button:
			// The owner opens the re-edit screen for a result, a buyer starts a chat with the
			// seller, and anyone else gets the choice popup.
			if(isOwner){
				Bundle bundle = new Bundle();
				bundle.putSerializable("goods_detail_bundle", goods);
				Intent intent = new Intent(this, SellerReeditUploadGoodsActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 100);
				overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
			}else if(isBuyerRole){
				startChat();
			}else{
				showOptionPopup();
			}
			break;
		case R.id.delete_button:
			// The owner gets the bottom menu, a buyer opens the order screen for this item, and
			// anyone else gets the choice popup.
			if(isOwner){
				showOwnerMenu();
			}else if(isBuyerRole){
				Bundle bundle = new Bundle();
				bundle.putSerializable("goods_detail_bundle", goods);
				NavigationUtils.openActivityWithBundle(this, BuyerMakeOrderActivity.class, bundle);
			}else{
				showOptionPopup();
			}
			break;
		default:
			break;
		}
	}
}
