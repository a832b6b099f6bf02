/*
 * Shows the buyer's profile and lets them edit it. initViews reads the token and user id and
 * creates the popups. It then displays the profile cached in UserInfoStore, or shows a centered
 * single-button popup when none is cached. onResume reloads the profile from the server through
 * BuyerPersonalityUserInfoCallback. If BaseApplication holds a file, onResume uploads it as the
 * avatar and then clears it. The rows open other editing screens or popups. Changes to sex and
 * shop property are posted to the server, and each callback receives the value that was sent. The
 * click listeners, callbacks and handler are separate classes that are each given this activity.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.PhotoSelectActivity;
import com.pelrara.activity.ProvinceActivity;
import com.pelrara.activity.RenameActivity;
import com.pelrara.activity.SetPhoneAccountActivity;
import com.pelrara.activity.UpdateBusinessCategoryActivity;
import com.pelrara.base.BaseActivity;
import com.pelrara.base.BaseApplication;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.popup.ShopPropertyMenuPopup;
import com.pelrara.popup.GenderPopup;
import com.pelrara.popup.AvatarPreviewPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.AppUtils;
import com.pelrara.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 买家个人信息
 */

public class BuyerPersonalityInfomationActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView rightIcon;
	private TextView titleView;

	/**
	 * Defaults to false; showUserInfo reads it and clears it after loading the avatar.
	 */
	boolean firstLoad;

	private RelativeLayout avatarLayout;
	private CircleImageView avatarView;

	private RelativeLayout nameLayout;
	/* 昵称 */
	private TextView nameView;

	private RelativeLayout sexLayout;
	/* 性别 */
	TextView sexView;

	private RelativeLayout shopPropertyLayout;
	/* 属于 */
	TextView shopPropertyView;

	private RelativeLayout businessTypeLayout;
	/* 营业类型 */
	TextView businessTypeView;

	private RelativeLayout addressLayout;
	/* 服务地址 */
	private TextView addressView;

	private RelativeLayout phoneLayout;
	/* 手机号码 */
	private TextView phoneView;

	/* 查看商铺按钮 */
	private Button viewHomeButton;

	/**
	 * Created anew by applyStatusBarStyle each time it is called, wired to shopPropertyListener.
	 */
	SingleButtonPopup shopPropertyPopup;

	/* 性别选择菜单 */
	GenderPopup sexPicker;

	@SuppressLint("HandlerLeak")
	Handler handler = new PersonalInfoHandler(BuyerPersonalityInfomationActivity.this);

	/**
	 * The listeners below are helper objects that hold a reference to this activity, so they can
	 * call its package-level methods such as updateShopProperty and updateSex.
	 */
	private View.OnClickListener shopPropertyListener = new BuyerPersonalityLoginListener(BuyerPersonalityInfomationActivity.this);
	ShopPropertyMenuPopup shopPropertyMenu;

	private View.OnClickListener shopPropertyMenuListener = new BuyerPersonalityOptionListener(BuyerPersonalityInfomationActivity.this);

	/**
	 * Read from ConfigPrefs in initViews and sent with every profile request.
	 */
	String token;
	int userId;

	/**
	 * loadingDialog is shown during the sex and shop property updates, uploadDialog during the
	 * avatar upload.
	 */
	ToastPopup loadingDialog;
	ToastPopup uploadDialog;

	/* 性别选择菜单回调 */
	private View.OnClickListener sexPickerListener = new BuyerPersonalityGenderListener(BuyerPersonalityInfomationActivity.this);

	/**
	 * 将本地用户信息呈现在页面上
	 * 
	 * @param info
	 */
	void showUserInfo(UserInfoBean info) {
		// A null bean is ignored. An empty name or address keeps the text already shown. An empty
		// phone shows "未填写" (not filled) in grey. The business type is always written, even when
		// null.
		if (info != null) {
			String name = info.name;//昵称
			String phone4show = info.phone4show;//手机
			String sex = info.sex;//性别
			String type = info.shopProperty;//商铺属性
			String address = info.address;//地址
			// Kept in a field so showAvatarPreview can build the full-size image URL later.
			headPic = info.headPic;

			if (!TextUtils.isEmpty(name)) {
				nameView.setText(name);
			}
			if (!TextUtils.isEmpty(phone4show)) {
				phoneView.setText(phone4show);
			} else {
				phoneView.setText("未填写");
				phoneView.setTextColor(AppUtils.getColor(R.color.grey_color));
			}
			// Sex codes: "1" shows 先生, "0" shows 女士, anything else blanks the label; updateSex
			// maps them back.
			if ("1".equals(sex)) {
				sexView.setText("先生");
			} else if ("0".equals(sex)) {
				sexView.setText("女士");
			} else {
				sexView.setText("");
			}
			if (!TextUtils.isEmpty(address)) {
				addressView.setText(address);
			}
			businessTypeView.setText(info.businessType);
			if (!TextUtils.isEmpty(type)) {
				LotusLogger.debug("type=" + type);
				// Only shop property codes "3", "4" and "5" have labels; any other non-empty code
				// leaves the current text unchanged.
				if ("3".equals(type)) {
					shopPropertyView.setText(AppUtils.getResources().getString(R.string.hall_py));
				} else if ("4".equals(type)) {
					shopPropertyView.setText(AppUtils.getResources().getString(R.string.join_shop_b));
				} else if ("5".equals(type)) {
					shopPropertyView.setText(AppUtils.getResources().getString(R.string.expert));
				}
			}
			if (!TextUtils.isEmpty(headPic)) {
				if (firstLoad) {
					String url = "http://203.0.113.10:8282/lotus/resource/" + headPic;
					String filePath = ImageCacheUtils.getCachedPath(url);
					if (filePath != null) {
						ImageLoader.getInstance().displayImage("file://" + filePath, avatarView);
					} else {
						ImageLoader.getInstance().displayImage(url, avatarView);
					}

					firstLoad = false;
				} else {
					String url = "http://203.0.113.10:8282/lotus/resource/" + headPic;
					String filePath = ImageCacheUtils.getCachedPath(url);
					if (filePath != null) {
						ImageLoader.getInstance().displayImage("file://" + filePath, avatarView);
					} else {
						ImageLoader.getInstance().displayImage(url, avatarView);
					}
				}
			}
		}
	}

	/**
	 * 上传头像
	 * 
	 * @param file
	 *            要上传的文件
	 */
	private void uploadHeadPic(File file) {
		// Shows the upload popup, then sends the file under the form part "files" together with
		// token and userId; the result goes to BuyerPersonalityUploadCallback.
		uploadDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
		RequestParam[] paramArray = new RequestParam[] { new RequestParam("token", token), new RequestParam("userId", userId + "") };
		OkHttpClientUtils.getInstance().uploadFile("http://203.0.113.10:8282/lotus/user/updateHeadPic.do", "files", file, paramArray, new BuyerPersonalityUploadCallback(BuyerPersonalityInfomationActivity.this), null);
	}

	/**
	 * userInfo is the cached bean from initViews; the business-type row and the home button read
	 * it.
	 */
	UserInfoStore userInfoManager;
	UserInfoBean userInfo;

	@Override
	protected View createContentView() {
		// Inflates the layout and caches the views that the click handling and showUserInfo use.
		setContentView(R.layout.activity_buyer_personality_infomation);
		contentView = findViewById(R.id.container);
		backButton = (ImageView) findViewById(R.id.back);
		rightIcon = (ImageView) findViewById(R.id.right);
		titleView = (TextView) findViewById(R.id.title);

		avatarLayout = (RelativeLayout) findViewById(R.id.buyer_personality_info_avatar);
		avatarView = (CircleImageView) findViewById(R.id.buyer_personality_info_avatar_icon);

		nameLayout = (RelativeLayout) findViewById(R.id.buyer_personality_info_name);
		sexLayout = (RelativeLayout) findViewById(R.id.buyer_personality_info_gender);
		shopPropertyLayout = (RelativeLayout) findViewById(R.id.buyer_personality_info_shop_type);
		businessTypeLayout = (RelativeLayout) findViewById(R.id.buyer_personality_info_business_type);
		addressLayout = (RelativeLayout) findViewById(R.id.buyer_personality_info_address);
		phoneLayout = (RelativeLayout) findViewById(R.id.buyer_personality_info_mobile);
		nameView = (TextView) findViewById(R.id.buyer_personality_info_name_label);
		// The shop property text is bound to the business_type_label id and the business type text
		// to gender_label2; keep these pairings when editing the layout.
		shopPropertyView = (TextView) findViewById(R.id.buyer_personality_info_business_type_label);
		sexView = (TextView) findViewById(R.id.buyer_personality_info_gender_label);
		businessTypeView = (TextView) findViewById(R.id.buyer_personality_info_gender_label2);
		addressView = (TextView) findViewById(R.id.buyer_personality_info_address_label);
		phoneView = (TextView) findViewById(R.id.buyer_personality_info_mobile_label);

		viewHomeButton = (Button) findViewById(R.id.buyer_personality_info_button);
		return contentView;
	}

	/**
	 * 更改用户性别
	 * 
	 * @param sex
	 */
	protected void updateSex(String sex) {
		// Any label other than "先生" is sent as "0"; for example, 女士 gives "0". The code is also
		// handed to the callback so it can apply the value after the request.
		loadingDialog.showAtLocation(sexLayout, Gravity.CENTER, 0, 0);

		String sexCode = null;
		if ("先生".equals(sex)) {
			sexCode = "1";
		} else {
			sexCode = "0";
		}
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId + ""));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("sex", sexCode));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/user/updateSex.do", params, new BuyerPersonalityUpdateCallback(BuyerPersonalityInfomationActivity.this, sexCode));
	}

	/**
	 * 根据用户id获取用户详情
	 * 
	 * @param userId
	 * @param token
	 */
	void loadUserInfo(String userId, String token) {
		// Sends the id and token to the user detail endpoint; BuyerPersonalityUserInfoCallback
		// handles the reply.
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId));
		params.add(new RequestParam("token", token));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/user/getUserDetail.do", params, new BuyerPersonalityUserInfoCallback(BuyerPersonalityInfomationActivity.this));
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("买家信息");

		token = ConfigPrefs.getString(AppUtils.getContext(), "token");
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");

		// The null checks build each popup only once; loadingDialog gets no custom message here.
		if (loadingDialog == null) {
			loadingDialog = new ToastPopup(BuyerPersonalityInfomationActivity.this);
		}
		if (uploadDialog == null) {
			uploadDialog = new ToastPopup(BuyerPersonalityInfomationActivity.this);
			uploadDialog.setMessage("正在上传");
		}

		userInfoManager = UserInfoStore.getInstance();
		// The store is keyed by the user id as text, so userId 0 looks up "0".
		userInfo = userInfoManager.getUserInfo(userId + "");

		if (userInfo != null) {
			showUserInfo(userInfo);
		} else {
			// With no cached profile, the centered single-button popup is shown, and its button
			// goes to shopPropertyListener.
			applyStatusBarStyle();
		}
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		shopPropertyLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		businessTypeLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		viewHomeButton.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on RESULT_OK with request code 1000 or 1001; it reads the "shopProperty" extra
		// into the phone label, and data must not be null.
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 1000:
			case 1001:
				String phone = data.getStringExtra("shopProperty");
				phoneView.setText(phone);
				break;
			}
			break;
		}
	}

	/**
	 * Set by showUserInfo; until then the preview URL ends in "null".
	 */
	String headPic;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		// The current nickname, trimmed, is passed to the rename screen.
		case R.id.buyer_personality_info_name:
			Bundle bundle = new Bundle();
			String username = nameView.getText().toString().trim();
			bundle.putString("name", username);
			NavigationUtils.openActivityWithBundle(this, RenameActivity.class, bundle);
			break;
		case R.id.buyer_personality_info_gender:
			showSexPicker();
			break;
		case R.id.buyer_personality_info_shop_type:
			showShopPropertyMenu();
			break;
		case R.id.buyer_personality_info_business_type:
			Bundle bundle2 = new Bundle();
			// Passes null as the business type when no cached profile was found.
			bundle2.putString("businessType", userInfo != null ? userInfo.businessType : null);
			NavigationUtils.openActivityWithBundle(BuyerPersonalityInfomationActivity.this, UpdateBusinessCategoryActivity.class, bundle2);
			break;
		case R.id.buyer_personality_info_address:
			NavigationUtils.openActivity(this, ProvinceActivity.class);
			break;
		case R.id.buyer_personality_info_mobile:
			NavigationUtils.openActivity(this, SetPhoneAccountActivity.class);
			break;
		case R.id.buyer_personality_info_avatar:// 编辑头像
			NavigationUtils.openActivityBackAnim(this, PhotoSelectActivity.class);
			break;
		case R.id.buyer_personality_info_avatar_icon:
			showAvatarPreview();
			break;
		case R.id.buyer_personality_info_button:
			// The home button does nothing until a cached profile exists; it opens
			// BuyerHomeActivity with that bean and indirect_click_employer_flag false.
			if (userInfo == null) {
				break;
			}
			Bundle bundle3 = new Bundle();
			bundle3.putBoolean("indirect_click_employer_flag", false);
			bundle3.putSerializable("user_bundle", userInfo);
			NavigationUtils.openActivityWithBundle(this, BuyerHomeActivity.class, bundle3);
			break;
		}
	}

	/**
	 * 查看头像大图
	 */
	private void showAvatarPreview() {
		// Builds the full-size image from the same resource path used for the thumbnail.
		AvatarPreviewPopup popup = new AvatarPreviewPopup(this, "http://203.0.113.10:8282/lotus/resource/" + headPic);
		popup.showAtLocation(avatarView, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 添加弹框监听 选择哪个区域
	 */
	private void showShopPropertyMenu() {
		// The shop property menu is created on first use and reused afterwards.
		if (shopPropertyMenu == null) {
			shopPropertyMenu = new ShopPropertyMenuPopup(this, shopPropertyMenuListener);
		}
		shopPropertyMenu.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 选择性别
	 */
	private void showSexPicker() {
		// The picker gets a one-item list holding the current sex label, and a new popup is built
		// on every call.
		List<String> types = new ArrayList<String>();
		types.add(sexView.getText().toString().trim());

		sexPicker = new GenderPopup(this, sexPickerListener, types);
		sexPicker.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after initViews, so a cached profile
		// is refreshed from the server.
		loadUserInfo(userId + "", token);
		// 上传头像到网络
		File f = BaseApplication.getInstance().getCacheDirectory();
		if (f != null) {
			uploadHeadPic(f);
			BaseApplication.getInstance().setCacheDirectory(null);
		}
	}

	/**
	 * 更改商铺属性
	 * 
	 * @param shopProperty
	 */
	final void updateShopProperty(String shopProperty) {
		// The new property is posted with userId and token, and the value is also handed to
		// BuyerPersonalitySaveCallback.
		loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId + ""));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("shopProperty", shopProperty));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/user/updateShopProperty.do", params, new BuyerPersonalitySaveCallback(BuyerPersonalityInfomationActivity.this, shopProperty));
	}

	/**
	 * 弹出居中的提示框
	 */
	final void applyStatusBarStyle() {
		// A fresh popup is built on every call, anchored at the center over the back button.
		shopPropertyPopup = new SingleButtonPopup(this, shopPropertyListener);
		shopPropertyPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
}
