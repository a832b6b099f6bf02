/*
 * Shows a seller's profile and lets them edit each part of it through separate screens. On
 * creation it shows the profile cached in UserInfoStore for the current userId, or a single-button
 * popup when none is cached. Every onResume requests the profile again from the server with the
 * stored userId and token. onResume also uploads a new head picture when the application holds a
 * pending cache file, and clears it so the upload starts once. showUserInfo writes a bean's
 * non-empty fields into the views and loads the head picture, preferring a locally cached copy of
 * its resource URL.
 */
package com.pelrara.activity.seller;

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
import com.pelrara.activity.PhotoSelectActivity;
import com.pelrara.activity.RenameActivity;
import com.pelrara.activity.SetPhoneAccountActivity;
import com.pelrara.activity.SetShopAddressActivity;
import com.pelrara.activity.UpdateBusinessCategoryActivity;
import com.pelrara.base.BaseActivity;
import com.pelrara.base.BaseApplication;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.popup.AvatarPreviewPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *  商家版个人资料
 */
public class SellerPersonalityInfomationActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Package-private, like several fields below, so same-package classes that are given this
	 * activity can reach them.
	 */
	@SuppressLint("HandlerLeak")
	Handler	handler	= new SellerPersonalityInfomationHandler(this);
	private OnClickListener	popupClickListener	= new SellerPersonalityInfomationDialogClickListener(this);
	private ImageView		backImage;
	private ImageView		rightImage;
	private TextView		titleText;
	private RelativeLayout	headLayout;
	private RelativeLayout	userLayout;
	private CircleImageView	headImage;
	private RelativeLayout	productLayout;
	private RelativeLayout	businessLayout;
	private RelativeLayout	phoneLayout;
	private TextView		userNameText;
	TextView				businessText;
	private TextView		shopPropertyText;
	private TextView		shopDescText;
	private TextView		addressText;
	private TextView		phoneText;
	private RelativeLayout	addressLayout;
	private RelativeLayout	describeLayout;
	private TextView		businessTypeText;
	private Button			shopHomeButton;
	String					token;
	int						userId;
	ToastPopup				loadingPopup;
	ToastPopup				uploadPopup;
	/**
	 * Resource name of the head picture, taken from the last bean shown. It is appended to the
	 * resource path both for display and for the preview.
	 */
	String					headPic;
	UserInfoBean			userInfo;
	UserInfoStore			userInfoStore;
	SingleButtonPopup		singleButtonPopup;
	/**
	 * When set, showUserInfo clears it after one display of the head picture.
	 */
	boolean					refreshHeadPic;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_personality_infomation);
		contentView = findViewById(R.id.activity_bg);
		backImage = (ImageView) findViewById(R.id.iv_back);
		rightImage = (ImageView) findViewById(R.id.iv_right_bg);
		titleText = (TextView) findViewById(R.id.tv_title);
		headImage = (CircleImageView) findViewById(R.id.iv_head);
		headLayout = (RelativeLayout) findViewById(R.id.rl_head);
		userLayout = (RelativeLayout) findViewById(R.id.rl_user);
		productLayout = (RelativeLayout) findViewById(R.id.rl_product);
		businessLayout = (RelativeLayout) findViewById(R.id.rl_business);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
		describeLayout = (RelativeLayout) findViewById(R.id.rl_describe);
		userNameText = (TextView) findViewById(R.id.tv_user);
		businessTypeText = (TextView) findViewById(R.id.tv_product);
		businessText = (TextView) findViewById(R.id.tv_business);
		shopPropertyText = (TextView) findViewById(R.id.tv_amount);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		shopDescText = (TextView) findViewById(R.id.tv_describe);
		addressText = (TextView) findViewById(R.id.tv_address);
		// The shop-home button is bound through the businessTypeText id, which onClick also
		// matches.
		shopHomeButton = (Button) findViewById(R.id.businessTypeText);
		return contentView;
	}
	
	
	@Override
	protected void initViews() {
		backImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
        titleText.setText("商家信息");
        // Read from preferences. onResume sends both to the profile endpoint and the upload uses
        // them too.
        this.token = ConfigPrefs.getString2(this, "token");
        this.userId = ConfigPrefs.getInt2(this, "userId");
        // The null checks keep the existing popups if initViews runs again.
        if (this.loadingPopup == null) {
            this.loadingPopup = new ToastPopup(this);
        }
        if (this.uploadPopup == null) {
            this.uploadPopup = new ToastPopup(this);
            // Unlike the upload popup, the loading popup gets no message here.
            this.uploadPopup.setMessage("正在上传");
        }
        this.userInfoStore = UserInfoStore.getInstance();
    	// The cache lookup is keyed by userId as a string.
    	this.userInfo = this.userInfoStore.getUserInfo(String.valueOf(this.userId));

        if (this.userInfo != null) {
        	this.showUserInfo(this.userInfo);
        } else {
            // With no cached profile, a single-button popup is shown in place of any profile data.
            this.applyStatusBarStyle();
        }
	}

	
	@Override
	protected void initData() {
		backImage.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		businessLayout.setOnClickListener(this);
		productLayout.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		describeLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		headImage.setOnClickListener(this);
		shopHomeButton.setOnClickListener(this);
	}


	@Override
	protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		// The superclass runs first. Then only RESULT_OK with request code 1000 or 1001 writes the
		// returned shopProperty extra into the shop description text.
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
    	switch (paramInt2) {
        	case Activity.RESULT_OK:
        		switch (paramInt1) {
        	        case 1000:
        	        case 1001:
        	        	String str = paramIntent.getStringExtra("shopProperty");
        	        	this.shopDescText.setText(str);
        	        	break;
        		}
        		break;
    	}
		
	}

	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		    case R.id.iv_back:
		    	this.finish();
		    	break;
		    case R.id.rl_user:
		    	Bundle localBundle = new Bundle();
                // The rename screen receives the name currently displayed, trimmed.
                localBundle.putString("name", this.userNameText.getText().toString().trim());
                NavigationUtils.openActivityWithBundle(this, RenameActivity.class, localBundle);
		    	break;
		    case R.id.rl_head:
		    	NavigationUtils.openActivityBackAnim(this, PhotoSelectActivity.class);
		    	break;
		    case R.id.iv_head:
		    	this.showHeadPicPreview();
		    	break;
		    case R.id.rl_business:
		    	Bundle localBundle2 = new Bundle();
		    	// Passes null when no profile has been loaded yet.
		    	localBundle2.putString("businessType", this.userInfo != null ? this.userInfo.businessType : null);
                NavigationUtils.openActivityWithBundle(this, UpdateBusinessCategoryActivity.class, localBundle2);
		    	break;
		    case R.id.rl_phone:
		    	NavigationUtils.openActivity(this, SetPhoneAccountActivity.class);
		    	break;
		    case R.id.businessTypeText:
		    	// Needs a loaded profile, because the home screen is opened with that profile's
		    	// userId as a string and the indirect flag set.
		    	if (this.userInfo == null) {
		    		break;
		    	}
		    	Bundle localBundle3 = new Bundle();
		    	localBundle3.putBoolean("coming_user_home_from_indirect_flag", true);
		    	int friendId = this.userInfo.userId;
     	        localBundle3.putString("userIdFriend", String.valueOf(friendId));
                NavigationUtils.openActivityWithBundle(this, SellerHomeActivity.class, localBundle3);
		    	break;
		    case R.id.rl_describe:
		    	NavigationUtils.openActivity(this, SellerShopDescribeActivity.class);
		    	break;
		    case R.id.rl_address:
		    	NavigationUtils.openActivity(this, SetShopAddressActivity.class);
		    	break;
		    case R.id.rl_product:
		    	// The goods-image screen receives the whole profile bean, so the tap is ignored
		    	// until one exists.
		    	if (this.userInfo == null) {
		    		break;
		    	}
		    	Bundle localBundle4 = new Bundle();
		    	localBundle4.putSerializable("user_bundle", this.userInfo);
                NavigationUtils.openActivityWithBundle(this, SellerSetingGeneralizeGoodsImageActivity.class, localBundle4);
		    	break;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		int id = this.userId;
		String str = this.token;
		// Requested on every resume, so the screen reloads after returning from any edit screen,
		// none of which is opened for a result.
		this.loadUserInfo(String.valueOf(id),str);
		File cacheDirectory = BaseApplication.getInstance().getCacheDirectory();
        // A non-null cache directory is treated as a pending head picture. It is uploaded, then
        // cleared so the next resume does not upload it again.
        if (cacheDirectory != null) {
            uploadHeadPic(cacheDirectory);
            BaseApplication.getInstance().setCacheDirectory(null);
        }
		
	}

	/**
	 * A null bean changes nothing. Empty fields leave the previous text in place, except the
	 * phone, which shows a placeholder and changes colour. shopProperty "1" and "2" map to fixed
	 * labels, and any other value leaves that text unchanged.
	 */
	void showUserInfo(UserInfoBean bean) {
		String name , shopProperty, shopDesc, address, phone4show;
		if (bean != null) {
			name = bean.name;
			shopProperty = bean.shopProperty;
			shopDesc = bean.shopDesc;
			address = bean.address;
			phone4show = bean.phone4show;
			// businessType and headPic are taken even when null or empty.
			this.businessTypeText.setText(bean.businessType);
			this.headPic = bean.headPic;
			if(!TextUtils.isEmpty(name)){
				this.userNameText.setText(name);
			}
			if (!TextUtils.isEmpty(shopProperty)) {
				if ("1".equals(shopProperty)) {
					this.shopPropertyText.setText("单一品牌专卖");
				} else if ("2".equals(shopProperty)) {
					this.shopPropertyText.setText("多品牌组合");
				}
			}
			if (!TextUtils.isEmpty(phone4show)) {
				this.phoneText.setText(phone4show);
			} else {
				this.phoneText.setText("未填写");
				this.phoneText.setTextColor(AppUtils.getColor(R.color.finish_message_register_test_color));
			}
			if (!TextUtils.isEmpty(shopDesc)) {
				this.shopDescText.setText(shopDesc);
			}
			if (!TextUtils.isEmpty(address)) {
				this.addressText.setText(address);
			}
			// Both branches load the image the same way: a cached local file is shown through a
			// file URI, otherwise the remote URL is loaded. Example: headPic "a.jpg" gives a URL
			// ending in "/resource/a.jpg".
			if (!TextUtils.isEmpty(this.headPic)) {
				// 优先显示本地缓存的头像文件
				if (this.refreshHeadPic) {
					String url = "http://203.0.113.10:8282/lotus/resource/" + this.headPic;
					String img = ImageCacheUtils.getCachedPath(url);
					if (img != null) {
						ImageLoader.getInstance().displayImage("file://" + img, this.headImage);
					} else {
						ImageLoader.getInstance().displayImage(url, this.headImage);
					}
					// The refresh flag is used up by a single display.
					this.refreshHeadPic = false;
				} else {
					String url = "http://203.0.113.10:8282/lotus/resource/" + this.headPic;
					String img = ImageCacheUtils.getCachedPath(url);
					if (img != null) {
						ImageLoader.getInstance().displayImage("file://" + img, this.headImage);
					} else {
						ImageLoader.getInstance().displayImage(url, this.headImage);
					}
				}
			}
		}
	}

	private void uploadHeadPic(File head) {
		// Shows the upload popup, then posts the file under the form field "files" with token and
		// userId. The callback is given this activity.
		this.uploadPopup.showAtLocation(this.backImage, Gravity.CENTER, 0, 0);
        RequestParam[] arrayOfRequestParams = {
        		new RequestParam("token", this.token), 
                new RequestParam("userId", String.valueOf(this.userId))};
        OkHttpClientUtils.getInstance().uploadFile("http://203.0.113.10:8282/lotus/user/updateHeadPic.do", "files",
                head, 
                arrayOfRequestParams,
                new SellerPersonalityInfomationUploadCallback(this), 
        null);
	}
	
	/**
	 * The callback is given this activity to deliver the loaded profile.
	 */
	void loadUserInfo(String id, String token) {
		List<RequestParam> requestParams = new ArrayList();
		requestParams.add(new RequestParam("userId", id));
		requestParams.add(new RequestParam("token", token));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/user/getUserDetail.do", 
				requestParams, new SellerPersonalityInfomationUserCallback(this));
	}
	
	/**
	 * Each call creates a new single-button popup centred over the back button's window.
	 */
	final void applyStatusBarStyle() {
        this.singleButtonPopup = new SingleButtonPopup(this, this.popupClickListener);
        this.singleButtonPopup.showAtLocation(this.backImage, Gravity.CENTER, 0, 0);
    }
	
	/**
	 * Previews the head picture from the same resource path that showUserInfo uses, anchored to
	 * the head image.
	 */
	private void showHeadPicPreview() {
        AvatarPreviewPopup localPopupWindow = new AvatarPreviewPopup(this, "http://203.0.113.10:8282/lotus"
                + "/resource/" + this.headPic);
        localPopupWindow.showAtLocation(this.headImage, 83, 0, 0);
    }

}
