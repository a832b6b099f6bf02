package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.StringAdapter;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.MarketInfoBean;
import com.pelrara.bean.ZoomImageBean;
import com.pelrara.popup.ImageViewerPopup;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.HorizontalScrollViewWithClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场简介
 *
 */
public class MarketIntroActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView unusedIcon;
	private TextView titleText;
	private TextView marketNameText;
	private TextView categoryText;
	private TextView phoneText;
	private TextView addressText;
	private TextView introductionText;
	private TextView sellerNumText;

	ImageView backButton;

	private RelativeLayout noticeLayout;

	private HorizontalScrollViewWithClickListener introScrollView;
	private ImageView logoImage;

	private String marketId;

	ImageViewerPopup imageViewer;

	@SuppressLint("HandlerLeak")
	Handler handler = new MarketIntroHandler(this);

	void bindMarket(MarketInfoBean market) {
		categoryText.setText(market.mainCategory);
		phoneText.setText(market.phone);
		addressText.setText(market.marketAddr);
		marketNameText.setText(market.name);
		sellerNumText.setText(market.sellerNum + "家");
		String marketLogoPath = ImageCacheUtils.getCachedPath("http://203.0.113.10:8282/lotus/resource/"
				+ market.logo);
		if (marketLogoPath == null) {
			ImageLoader.getInstance().displayImage(
					"http://203.0.113.10:8282/lotus/resource/" + market.logo, logoImage);
		} else {
			ImageLoader.getInstance()
					.displayImage("file://" + marketLogoPath, logoImage);
		}
		introductionText.setText(market.introduction);

		ArrayList<String> introPics = new ArrayList<String>();

		String introPic = market.introPic;

		if (!TextUtils.isEmpty(introPic)) {
			String[] result = null;
			try {
				result = introPic.split(",");
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (int i = 0; i < result.length; i++) {
				introPics.add(result[i]);
			}
		}
		StringAdapter introAdapter = new StringAdapter(introPics);
		introScrollView.setAdapter(introAdapter);

		ArrayList<ZoomImageBean> imageUrls = new ArrayList<ZoomImageBean>();
		for (int i = 0; i < introPics.size(); i++) {
			View view = introScrollView.getChildAt(i);
			ZoomImageBean imageBean = new ZoomImageBean();
			if (view != null) {
				// 获取图片在窗口的位置
				int[] location = new int[2];
				view.getLocationInWindow(location);
				imageBean.rect = new Rect(location[0], location[1],
						location[0] + view.getWidth(), location[1]
								+ view.getHeight());
			} else {
				imageBean.rect = new Rect();
			}
			imageBean.smallImagePath = introPics.get(i);
			imageBean.bigImagePath = introPics.get(i);
			imageUrls.add(imageBean);
		}
		if (imageViewer == null) {
			imageViewer = new ImageViewerPopup(this, imageClickListener,
					imageUrls);
		}

	}

	private ZoomImageBinder imageClickListener = new MarketIntroImageLoader(
			this);

	/**
	 * 发送http请求获取市场名字、经营业务、图片链接
	 */
	private void loadMarketIntro(String marketId) {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("marketId", marketId));
		OkHttpClientUtils.requestWithList(
				"http://203.0.113.10:8282/lotus/market/marketIntroduction.do",
				params, new MarketIntroCallback(this));
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_market_intro);
		contentView = findViewById(R.id.market_intro_layout);
		backButton = (ImageView) findViewById(R.id.back);
		unusedIcon = (ImageView) findViewById(R.id.title_bar_right_icon);
		titleText = (TextView) findViewById(R.id.title_bar_text);
		marketNameText = (TextView) findViewById(R.id.market_title);
		introductionText = (TextView) findViewById(R.id.market_introduction);
		categoryText = (TextView) findViewById(R.id.market_category);
		phoneText = (TextView) findViewById(R.id.market_phone);
		addressText = (TextView) findViewById(R.id.market_address);
		sellerNumText = (TextView) findViewById(R.id.seller_num);
		noticeLayout = (RelativeLayout) findViewById(R.id.market_notice_layout);
		introScrollView = (HorizontalScrollViewWithClickListener) this
				.findViewById(R.id.market_intro_pictures);
		logoImage = (ImageView) findViewById(R.id.market_logo);
		return contentView;
	}

	@Override
	protected void initViews() {
		// 显示返回按钮
		backButton.setVisibility(View.VISIBLE);
		// 不显示右侧icon
		unusedIcon.setVisibility(View.GONE);
		// 显示标题
		titleText.setText("市场简介");
		// 获取参数
		marketId = getIntent().getExtras().getString("marketId");
		// 网络请求获取市场简介
		loadMarketIntro(marketId);
	}

	@Override
	protected void initData() {
		// 返回按钮设置点击事件
		backButton.setOnClickListener(this);
		// 市场公告设置点击事件
		noticeLayout.setOnClickListener(this);
		// 市场介绍图片设置点击事件
		introScrollView.setOnItemClickListener(new MarketIntroPopupListener(
				this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.market_notice_layout:
			// 打开市场公告界面
			Bundle bundle = new Bundle();
			bundle.putString("marketId", marketId);
			NavigationUtils.openActivityWithBundle(this,
					MarketNoticeActivity.class, bundle);
			break;
		}
	}

}
