/*
 * Edits and saves the seller's shop description. The editor is seeded from the cached UserInfoBean
 * in UserInfoStore, keyed by the user id from preferences; with no cached user, a popup is shown
 * instead. Saving requires currentDesc to hold at least 10 characters, shows a dialog and posts
 * the text, and ShopDescribeOperationCallback handles the response.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家的店铺描述页面
 */
public class SellerShopDescribeActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private ImageView rightIcon;

	EditText descEdit;

	/**
	 * Description as loaded from the cache.
	 */
	String shopDesc;

	/**
	 * Text that save sends and validates; set from the cache in initViews.
	 */
	String currentDesc;

	Button saveButton;

	ToastPopup savingDialog;

	TextView wordCountView;

	SingleButtonPopup optionsPopup;

	private int userId;
	private String token;
	/**
	 * Created at construction and attached to the edit in initData.
	 */
	private TextWatcher textWatcher = new ShopDescribeTextWatcher(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new ShopDescribeHandler(this);


	/**
	 * 更新shop介绍
	 */
	private void updateShopDesc(String newDesc) {
		List<RequestParam> params = new ArrayList<>();
		params.add(new RequestParam("userId", userId + ""));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("shopDesc", newDesc));
		// The response is handled by ShopDescribeOperationCallback.
		OkHttpClientUtils.post("http://203.0.113.5:8282/lotus/user/updateShopDesc.do",
				params, new ShopDescribeOperationCallback(this));
	}

	/**
	 * 显示提示弹窗
	 */
	final void applyStatusBarStyle() {
		optionsPopup = new SingleButtonPopup(this, optionsListener);
		optionsPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	private View.OnClickListener optionsListener = new ShopDescribeClickListener(this);

	private void saveShopDesc() {
		// Created on the first save and reused afterwards.
		if (savingDialog == null) {
			savingDialog = new ToastPopup(AppUtils.getContext());
		}
		savingDialog.showAtLocation(saveButton, Gravity.CENTER, 0, 0);
		// Sends currentDesc, not the edit's text directly.
		updateShopDesc(currentDesc);
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.seller_shop_describe_layout);
		contentView = findViewById(R.id.root_layout);
		saveButton = (Button) findViewById(R.id.right_text);
		backButton = ((ImageView) findViewById(R.id.left_icon));
		rightIcon = ((ImageView) findViewById(R.id.right_icon));
		titleView = ((TextView) findViewById(R.id.title_text));

		descEdit = ((EditText) findViewById(R.id.shop_desc_edit));
		wordCountView = ((TextView) findViewById(R.id.word_count));
		return contentView;
	}

	@Override
	protected void initViews() {
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存");
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("商家描述");

		UserInfoStore store = UserInfoStore.getInstance();
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		// The cache is keyed by the user id converted to a string.
		UserInfoBean userInfo = store.getUserInfo(userId + "");

		descEdit.setSingleLine(false);
		descEdit.setHorizontallyScrolling(false);

		if (userInfo != null) {
			shopDesc = userInfo.shopDesc;
			currentDesc = shopDesc;
			descEdit.setText(shopDesc);
			// For an empty description the cursor and counter are left untouched.
			if (!TextUtils.isEmpty(shopDesc)) {
				descEdit.setSelection(shopDesc.length());
				// Shows the characters left out of 120; e.g. a 30-character description shows
				// "90".
				wordCountView.setText(120 - shopDesc.length() + "");
			}
		} else {
			//缓存中获取不到用户数据
			applyStatusBarStyle();
		}
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		descEdit.addTextChangedListener(textWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_icon:
				this.finish();
				break;
			case R.id.right_text:
				// Null or fewer than 10 characters is rejected; e.g. 9 characters gives the toast
				// and no request.
				if (currentDesc != null && currentDesc.length() >= 10) {
					//隐藏键盘
					KeyboardUtils.hideKeyboard(descEdit);
					saveShopDesc();
				} else {
					ToastUtils.showToast(SellerShopDescribeActivity.this, "字数不能少于10个");
				}
				break;
		}
	}
}
