/*
 * Displays one purchase request: its title, text, date, read count, image carousel and delivery
 * mark. The owner can re-edit or delete it; other users can start a chat. The screen opens either
 * with the full request serialized in the extras, which is shown at once, or with only a request
 * id. In both cases the request is then fetched again from the server. Server replies, popup
 * buttons, page swipes and carousel auto-play go to helper objects built with this activity.
 * Results go back to the caller through setResult with a delete flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.buyer.BuyerReeditNeedGoodsActivity;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.BuyerReleaseGoodsInfoBean;
import com.pelrara.bean.BuyerReleaseGoodsIntroPicInfoBean;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.popup.ChoicePopup;
import com.pelrara.popup.ShareMenuPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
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

public class BuyerNeedGoodsDetailActivity extends BaseActivity implements OnClickListener {
	
	ImageView backButton;
	private ImageView moreButton;
	private TextView titleView;
	//需求商品详情
	CompatViewPager imageViewPager;
	LinearLayout indicatorLayout;
	/**
	 * Created on the first refresh of the indicators and reused afterwards.
	 */
	private BuyerNeedGoodsDetailAutoPlayTask autoScroll;
	private TextView tvTitle,tvContent,tvDate,tvReadCount;
	private Button actionButton;
	private ImageView deliveryIcon;
	
	BuyerReleaseGoodsInfoBean goodsDetail;
	List<BuyerReleaseGoodsIntroPicInfoBean> picList;
	
	//登录提示框
	ChoicePopup loginPopup;
	//分享提示框
	ShareMenuPopup sharePopup;
	//删除提示框
	SingleButtonPopup deletePopup;
	//弹出提示框
	ToastPopup loadingPopup;
	
	/**
	 * Position of the request in the caller's list, echoed back in the delete result.
	 */
	private int listPosition;
	
	private String requireId,token;
	/**
	 * True when opened with only a request id; initViews then never shows the manage button and
	 * sets isOwner false.
	 */
	boolean indirectComing;
	private boolean isOwner,isLoggedIn;
	private int userId;
	@SuppressLint("HandlerLeak")
	Handler handler = new BuyerNeedGoodsDetailHandler(this);
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_buyer_need_goods_detail);
		contentView = findViewById(R.id.layout_content);
		backButton = (ImageView) findViewById(R.id.img_button_left);
		moreButton = (ImageView) findViewById(R.id.img_button_right);
		titleView = (TextView) findViewById(R.id.tv_header_title);
		imageViewPager = (CompatViewPager) findViewById(R.id.image_viewpager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView) findViewById(R.id.tv_content);
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvReadCount = (TextView) findViewById(R.id.tv_read_count);
		deliveryIcon = (ImageView) findViewById(R.id.iv_delivery_goods);
		actionButton = (Button) findViewById(R.id.btn_speak_enquiry);
		
		return contentView;
	}
	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		titleView.setText("需求详情");
		// Login state is read once here; onClick later uses this stored value.
		isLoggedIn = DateUtils2.isLogin();
		//判断是否是间接传值,默认为直接传值
		Bundle bundle = getIntent().getExtras();
		// A missing flag defaults to false, and the full request is then expected under
		// goods_detail_bundle.
		indirectComing = bundle.getBoolean("indirect_coming_flag", false);
		if(indirectComing){
			moreButton.setVisibility(View.GONE);//不能管理
			actionButton.setText("联系用户");
			isOwner = false;
		}else {
			moreButton.setVisibility(View.VISIBLE);
			// In the direct case the right icon is made visible with the delete drawable;
			// showGoodsDetail hides it again if the viewer is not the owner.
			moreButton.setImageResource(R.drawable.ic_need_delete);
		}
		
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		
		loadingPopup = new ToastPopup(AppUtils.getContext());
		loadingPopup.setMessage("正在加载");
		//展示需求数据
		if(indirectComing){
			requireId = bundle.getString("requireId");
		}else {
			listPosition = bundle.getInt("position");
			goodsDetail = (BuyerReleaseGoodsInfoBean) bundle.getSerializable("goods_detail_bundle");
			// requireId is taken from the bean here, so goodsDetail must be non-null or this line
			// throws.
			requireId = goodsDetail.requireId+"";
			showGoodsDetail();
		}
		
		// Runs in both cases, so a direct open shows the passed data first and then requests the
		// server copy.
		requestDetail(requireId);
	}
	
	private void requestDetail(String requireId){
		
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId",userId+""));
		params.add(new RequestParam("token",token));
		params.add(new RequestParam("requireId",requireId));
		OkHttpClientUtils.post("http://203.0.113.10:8282/shop/require/requireDetail.do", params, new BuyerNeedGoodsDetailCallback(this));
	}
	
	private void loadUserDetail(String userId){
		
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId",userId));
		
		// The user id also goes to the callback, so the reply can be matched to the requested
		// user.
		OkHttpClientUtils.post("http://203.0.113.10:8282/shop/user/getUserDetailById.do", params, new BuyerNeedGoodsDetailUserInfoCallback(this, userId));
	}
	
	final void showGoodsDetail(){
		// 标题 内容 发布时间 阅读次数 是否展示自行配送标识
		if (null != goodsDetail) {
			tvTitle.setText(goodsDetail.title);
			tvDate.setText("发布时间 "+ DateUtils2.formatDate(goodsDetail.time, "yyyy-MM-dd"));
			tvReadCount.setText("阅读数 "+ goodsDetail.readCount);
			tvContent.setText(goodsDetail.content);
			
			picList = goodsDetail.picRequireList;
			// 加载图片
			BuyerNeedGoodsDetailImagePagerAdapter adapter = new BuyerNeedGoodsDetailImagePagerAdapter(this);
			imageViewPager.setAdapter(adapter);
			refreshIndicators();
			
			// Ownership comes from comparing the request's buyer id with the stored user id. This
			// sets the manage button, the action text and which branch onClick takes.
			if (goodsDetail.userIdBuyer == userId) {
				moreButton.setVisibility(View.VISIBLE);//可管理
				isOwner = true;
				actionButton.setText("重新编辑");
			}else {
				moreButton.setVisibility(View.GONE);//不能管理
				actionButton.setText("联系用户");
				isOwner = false;
			}
			// Only a way value of 2 shows the delivery icon.
			if(2==goodsDetail.way){
				deliveryIcon.setVisibility(View.VISIBLE);
			} else {
				deliveryIcon.setVisibility(View.GONE);
			}
			
		}
	}
	private void refreshIndicators(){
		
		// Cleared first so that repeated calls do not stack extra dots.
		indicatorLayout.removeAllViews();
		// Adds one 7dp dot per picture; the first starts selected, and the rest get 8dp left and
		// bottom margins.
		for (int i = 0; i < picList.size(); i++) {
			View v = new View(AppUtils.getContext());
			if (0 == i) {
				v.setBackgroundResource(R.drawable.selectpoint);
			} else {
				v.setBackgroundResource(R.drawable.normalpoint);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
					(AppUtils.dpToPx(7), AppUtils.dpToPx(7));
			if (0 != i) {
				params.leftMargin = AppUtils.dpToPx(8);
				params.bottomMargin = AppUtils.dpToPx(8);
			}
			indicatorLayout.addView(v, params);
		}
		// With no pictures, the pager position is left unchanged and no auto-play starts.
		if (picList.size() > 0) {
			// 初始位置
			imageViewPager.setCurrentItem(1073741823
					- 1073741823 % picList.size());
			if (null == autoScroll) { // 防止多次创建
				autoScroll = new BuyerNeedGoodsDetailAutoPlayTask(this);
			}
			// start is called on every refresh, including when the task already exists.
			autoScroll.start();
		}
	}
	
	final void finishDeleted(){
		
		ToastUtils.showToast(this, "删除成功");

		// Reuses the launching intent as the result, adding the list position and delete_flag
		// true.
		Intent intent = getIntent();
		intent.putExtra("position", listPosition);
		intent.putExtra("delete_flag", true);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	final void showDeletePopup(){
		
		// Builds a new popup on each call, wired to deleteListener.
		deletePopup = new SingleButtonPopup(BuyerNeedGoodsDetailActivity.this, deleteListener);
		deletePopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	private void showLoginPopup() {
		
		// The login popup is built once and reused on later calls.
		if (loginPopup == null) {
			loginPopup = new ChoicePopup(BuyerNeedGoodsDetailActivity.this, loginListener);
		}
		loginPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	private void openChat(){
		// There is no one to chat with until a bean has been loaded.
		if (null == goodsDetail) {
			return;
		}
		int uid = goodsDetail.userIdBuyer;
		// Looks up a cached user record by the buyer id. On a miss, the loading popup shows and
		// loadUserDetail fetches the user; otherwise ChatActivity opens at once with chatType 1.
		MessageUserInfoBean userInfoBean = MessageUserStore.getInstance().getUserInfo(String.valueOf(uid));
		if (null == userInfoBean) {
			loadingPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
			loadUserDetail(uid+"");
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("chatType", 1);
			bundle.putSerializable("message_user_info_bundle", userInfoBean);
			NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
		}
	}
	
	private void showSharePopup(){
		
		sharePopup = new ShareMenuPopup(this, shareListener);
		sharePopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}
	
	private View.OnClickListener loginListener = new BuyerNeedGoodsClickListener(this);
	private View.OnClickListener shareListener = new BuyerNeedGoodsDeleteListener(this);
	private View.OnClickListener deleteListener = new BuyerNeedGoodsDetailClickListener(this);
	ZoomImageBinder imageBinder = new ZoomImageLoader(this);
	
	final void deleteRequire(){
		
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId",userId+""));
		params.add(new RequestParam("token",token));
		// Reads goodsDetail.requireId, so a bean must be loaded before this is called.
		params.add(new RequestParam("requireId",goodsDetail.requireId+""));
		
		OkHttpClientUtils.post("http://203.0.113.10:8282/shop/require/delRequires.do", params, new BuyerNeedGoodsDetailOperationCallback(this));
	}

	/* 跳转到更新商品界面并返回*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only RESULT_OK for request 100, the re-edit screen started in onClick, finishes this
		// screen; every other combination reaches the default and does nothing.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
				case 100:
					finishWithoutDelete();
					break;
				default:
					break;
			}
		default:
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void finishWithoutDelete() {
		
		Intent intent = getIntent();
		// Unlike finishDeleted, no position is added, so the caller sees RESULT_OK with
		// delete_flag false.
		intent.putExtra("delete_flag", false);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		// Page changes go to a listener built with this activity.
		imageViewPager.setOnPageChangeListener(new BuyerNeedGoodsDetailPageChangeListener(this));
	}
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.img_button_left:// 返回
			finish();
			break;
		case R.id.img_button_right:// 分享
			showSharePopup();
			break;
		case R.id.btn_speak_enquiry:// 发起询价,需求可能是自己的
			// Owners go to the re-edit screen; other users open the chat if isLoggedIn is true, or
			// see the login popup otherwise.
			if(isOwner){
				//跳转到重新编辑页面
				Bundle bundle = new Bundle();
				Intent intent = new Intent(BuyerNeedGoodsDetailActivity.this,BuyerReeditNeedGoodsActivity.class);
				bundle.putSerializable("goods_detail_bundle", goodsDetail);
				intent.putExtras(bundle);
				// The request code 100 must match the case checked in onActivityResult.
				startActivityForResult(intent, 100);
				//切换动画
				overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
			} else {
				//判断是否是登录状态
				if(isLoggedIn){
					//聊天
					openChat();
				}else {
					//提示登录
					showLoginPopup();
				}
			}
			break;
		default:
			break;
		}
	}
}
