/*
 * First-run guide: four full-page images in a CompatViewPager, a row of dot indicators, and an
 * enter button that opens MainActivity and finishes. onCreate runs initView, initPages and
 * initListeners in that order, since pages and listeners need the views found first.
 * UserGuidePagerAdapter, UserGuidePageChangeListener and UserGuideLayoutListener each receive this
 * activity, whose fields pageViews, indicatorLayout, enterButton and currentPage are
 * package-visible.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.easemob.util.DensityUtil;
import com.pelrara.R;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.view.CompatViewPager;

import java.util.ArrayList;

/**
 * @info 功能描述：用户新手引导
 */
public class UserGuideActivity extends FragmentActivity implements
		OnClickListener {
	CompatViewPager viewPager;
	LinearLayout indicatorLayout;
	View rootView;
	Button enterButton;
	ArrayList<ImageView> pageViews;
	int currentPage;

	private void initView() {
		setContentView(R.layout.activity_user_guide);
		viewPager = (CompatViewPager) findViewById(R.id.vp_photo);
		indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
		rootView = findViewById(R.id.ll_root_element);
		enterButton = (Button) findViewById(R.id.btn_enter);
	}

	private void initPages() {
		int[] pageImages = new int[] { R.drawable.app_guide_1,
				R.drawable.app_guide_2, R.drawable.app_guide_3,
				R.drawable.app_guide_4 };
		pageViews = new ArrayList<ImageView>();
		// One page and one dot per drawable, so the dot count always equals pageViews.size(), four
		// here.
		for (int i = 0; i < pageImages.length; i++) {
			ImageView photo = new ImageView(AppUtils.getContext());
			photo.setBackgroundResource(pageImages[i]);
			pageViews.add(photo);

			// 同时初始化indicator
			View ponit = new View(AppUtils.getContext());
			ponit.setBackgroundResource(R.drawable.point_bg);
			// Each dot is 10 dp square; each dot after the first gets a 40 px left margin, given
			// in raw pixels, not dp.
			LayoutParams params = new LayoutParams(
					DensityUtil.dip2px(AppUtils.getContext(), 10),
					DensityUtil.dip2px(AppUtils.getContext(), 10));
			if (i != 0) {
				params.leftMargin = 40;
			}
			ponit.setLayoutParams(params);
			indicatorLayout.addView(ponit);
		}
		// 设置viewPager的adapter
		UserGuidePagerAdapter pagerAdpater = new UserGuidePagerAdapter(this);
		// Set only after pageViews is filled.
		viewPager.setAdapter(pagerAdpater);
	}

	private void initListeners() {
		enterButton.setOnClickListener(this);
		// 实现当前小圆点动态跟随
		viewPager.setOnPageChangeListener(new UserGuidePageChangeListener(
				this));
		// 监听布局完成
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new UserGuideLayoutListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_enter:
			// finish keeps Back in MainActivity from returning to the guide.
			NavigationUtils.openActivity(this, MainActivity.class);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initPages();
		initListeners();
	}
}
