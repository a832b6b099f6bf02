/*
 * Hosts two market detail fragments under a two-tab header and switches between them by a tab tap
 * or a horizontal swipe. initViews reads a MarketInfoBean from the intent, packs it into one
 * Bundle that both fragments receive, and selects the first tab. selectFirstTab and
 * selectSecondTab restyle the buttons and then call switchTab, which hides every fragment created
 * so far and shows or lazily adds the chosen one in a single transaction. dispatchTouchEvent reads
 * currentTab to decide which swipe direction switches tabs, and the info button opens
 * MarketIntroActivity with the market id.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.MarketInfoBean;
import com.pelrara.market.MarketDetailFragment;
import com.pelrara.market.MultiBrandMarketDetailFragment;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

public class MarketUnderShopActivity extends BaseActivity implements View.OnClickListener {

	private FragmentManager fragmentManager;

	/**
	 * A fresh transaction is started on every switchTab call, because a committed transaction
	 * cannot be committed again.
	 */
	private FragmentTransaction fragmentTransaction;

	/**
	 * These hold the position of the last ACTION_DOWN, which is compared with the ACTION_UP
	 * position to detect a swipe.
	 */
	private float touchStartX;
	private float touchStartY;
	private float touchEndX;
	private float touchEndY;

	// 保存当前的主tab状态
	private int currentTab = -1;
	/**
	 * Each fragment is created on its first selection and then kept, so switching back only shows
	 * it again.
	 */
	private MarketDetailFragment firstFragment;
	private MultiBrandMarketDetailFragment secondFragment;
	/**
	 * Both fragments get this same Bundle through setArguments.
	 */
	private Bundle fragmentArgs;
	private MarketInfoBean marketInfo;

	private ImageView backButton;
	private Button infoButton;
	private Button leftTab;
	private Button rightTab;

	/**
	 * Every existing fragment is hidden first, so only the chosen one is visible after commit. An
	 * id other than 1002 or 1004 still updates currentTab but leaves both fragments hidden.
	 */
	private void switchTab(int currentTab) {
		this.currentTab = currentTab;
		fragmentTransaction = fragmentManager.beginTransaction();
		hideFragments(fragmentTransaction);
		switch (currentTab) {
		case 1002:
			// On first use the arguments are set before the fragment is added into the content
			// layout.
			if (firstFragment == null) {
				firstFragment = new MarketDetailFragment();
				firstFragment.setArguments(fragmentArgs);
				fragmentTransaction.add(R.id.market_under_shop_content_layout, firstFragment);
			} else {
				fragmentTransaction.show(firstFragment);
			}
			break;
		case 1004:
			if (secondFragment == null) {
				secondFragment = new MultiBrandMarketDetailFragment();
				secondFragment.setArguments(fragmentArgs);
				fragmentTransaction.add(R.id.market_under_shop_content_layout, secondFragment);
			} else {
				fragmentTransaction.show(secondFragment);
			}
			break;
		}
		// commit schedules the hide, add and show steps together as one change.
		fragmentTransaction.commit();
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (firstFragment != null) {
			transaction.hide(firstFragment);
		}
		if (secondFragment != null) {
			transaction.hide(secondFragment);
		}
	}

	/**
	 * The button styling and switchTab run together here and in selectSecondTab, so the
	 * highlighted tab matches the fragment shown.
	 */
	private void selectFirstTab() {
		leftTab.setBackgroundResource(R.drawable.status_bar_left_selected);
		leftTab.setTextColor(AppUtils.getResources().getColor(R.color.phaseActiveColor));
		rightTab.setBackgroundResource(R.drawable.status_bar_right_un_select);
		rightTab.setTextColor(AppUtils.getResources().getColor(R.color.plainTextColor));
		// 选中第一个固定Fragment
		switchTab(1002);
	}

	private void selectSecondTab() {
		leftTab.setBackgroundResource(R.drawable.status_bar_left_un_select);
		leftTab.setTextColor(AppUtils.getResources().getColor(R.color.plainTextColor));
		rightTab.setBackgroundResource(R.drawable.status_bar_right_selected);
		rightTab.setTextColor(AppUtils.getResources().getColor(R.color.phaseActiveColor));
		// 选中第二个固定Fragment
		switchTab(1004);
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_market_under_shop);
		contentView = findViewById(R.id.market_details_root_layout);
		backButton = (ImageView) findViewById(R.id.iv_market_back);
		leftTab = (Button) findViewById(R.id.market_under_shop_top_left_tab_button);
		rightTab = (Button) findViewById(R.id.market_under_shop_top_right_tab_button);
		infoButton = (Button) findViewById(R.id.top_buyer_market_contract_button);
		return contentView;
	}

	@Override
	protected void initViews() {
		// The intent extras must hold a serializable MarketInfoBean under "market_bundle". The
		// info button later reads marketInfo.marketId from it.
		marketInfo = (MarketInfoBean) getIntent().getExtras().getSerializable("market_bundle");
		fragmentArgs = new Bundle();
		fragmentArgs.putSerializable("market_bundle", marketInfo);
		fragmentManager = getSupportFragmentManager();
		// This must follow the fragmentManager assignment, because switchTab begins its
		// transaction from it.
		selectFirstTab();
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		leftTab.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		rightTab.setOnClickListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Before any tab is selected, currentTab is still -1 and touches pass straight through.
		if ((currentTab != 1004) && (currentTab != 1002)) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = ev.getX();
			touchStartY = ev.getY();
			// 起点在顶部或底部区域时不处理滑动
			if (touchStartY < AppUtils.dpToPx(80) || touchStartY > AppUtils.getScreenHeight(this) - AppUtils.dpToPx(50)) {
				return super.dispatchTouchEvent(ev);
			}
			// After break the event still reaches super.dispatchTouchEvent at the end, so child
			// views get the down event as usual.
			break;
		case MotionEvent.ACTION_UP:
			touchEndX = ev.getX();
			touchEndY = ev.getY();
			// This checks the start point, not the end point, so a swipe that began in either band
			// is ignored wherever it ends.
			if (touchStartY < AppUtils.dpToPx(80) || touchStartY > AppUtils.getScreenHeight(this) - AppUtils.dpToPx(50)) {
				return super.dispatchTouchEvent(ev);
			}
			// Example: on a 1080 px wide screen the threshold is 270 px. Moving from x=900 to
			// x=600 (300 px) with 40 px of vertical drift switches to the second tab; moving to
			// x=850 does not.
			if (currentTab == 1002) {
				// 向左滑动距离大于屏幕宽度的1/4且大于纵向距离时，切换到第二个tab
				if (touchStartX - touchEndX > AppUtils.getScreenWidth(this) / 4
						&& touchStartX - touchEndX > Math.abs(touchStartY - touchEndY)) {
					selectSecondTab();
					// Returning true consumes the up event, so child views do not get this
					// release.
					return true;
				}
			}
			if (currentTab == 1004) {
				// 向右滑动距离大于屏幕宽度的1/4且大于纵向距离时，切换到第一个tab
				if (touchEndX - touchStartX > AppUtils.getScreenWidth(this) / 4
						&& touchEndX - touchStartX > Math.abs(touchStartY - touchEndY)) {
					selectFirstTab();
					return true;
				}
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_market_back:
			finish();
			break;
		case R.id.market_under_shop_top_left_tab_button:
			selectFirstTab();
			break;
		case R.id.market_under_shop_top_right_tab_button:
			selectSecondTab();
			break;
		case R.id.top_buyer_market_contract_button:
			Bundle bundle = new Bundle();
			// The id is passed to MarketIntroActivity as a string.
			bundle.putString("marketId", String.valueOf(marketInfo.marketId));
			NavigationUtils.openActivityWithBundle(this, MarketIntroActivity.class, bundle);
			break;
		case R.id.top_buyer_market_keyword_search_window:
			ToastUtils.showToast(this, "进入搜索界面");
			break;
		default:
			break;
		}
	}

}
