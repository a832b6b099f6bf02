/*
 * Shows the notice screen for one market. createContentView binds the title bar and empty-state
 * views, initViews sets up the title bar, builds a recycler view and requests notices for the
 * market id from the launching intent, and initData wires the back button. The reply is handled by
 * MarketNoticeCallback, and messages go through MarketNoticeHandler, both constructed with this
 * activity.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.recycler.RecyclerViewFactory;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

public class MarketNoticeActivity extends BaseActivity implements View.OnClickListener {

	@SuppressLint("HandlerLeak")
	Handler uiHandler = new MarketNoticeHandler(this);
	
	RecyclerView noticeList;
	FrameLayout emptyLayout;
	
	private ImageView backButton;
	private ImageView shareButton;
	private TextView titleView;

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_market_notice);
		contentView = findViewById(R.id.layout_root_content);
		backButton = (ImageView) findViewById(R.id.public_top_left_image);
		shareButton = (ImageView) findViewById(R.id.public_top_right_image);
		titleView = (TextView) findViewById(R.id.public_top_center_text);
		emptyLayout = (FrameLayout)findViewById(R.id.notice_list_empty_content);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.GONE);
		titleView.setText("市场公告");
		noticeList = RecyclerViewFactory.createRecyclerView();
		// The launching intent must carry extras with a "marketId" string, because getExtras()
		// gives null when the intent has none.
		loadNotice(getIntent().getExtras().getString("marketId"));
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only the back arrow gets this listener in initData, so any other id falls through to
		// default.
		switch (v.getId()) {
		case R.id.public_top_left_image:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The market id is sent as the only request parameter. The result is not returned here; it
	 * goes to MarketNoticeCallback.
	 */
	private void loadNotice(String marketId) {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("marketId", marketId));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/market/getMarketNotice.do", params, new MarketNoticeCallback(this));
	}
}
