/*
 * Shows the logged-in user's income statement as a list that loads more on demand. initViews reads
 * the stored userId and token and requests page 1 at once. IncomeStatementCallback handles the
 * reply, and load-more events become a delayed message to IncomeStatementHandler, which shares
 * this activity's fields. saveScreenDensity opens a single-button popup whose clicks go to
 * IncomeStatementClickListener.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.IncomeStatementAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.net.GetIncomeStatementStateBean.IncomeStatementInfo;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.AutoListView;
import com.pelrara.view.OnWheelDismissListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeStatementActivity extends BaseActivity implements View.OnClickListener, OnWheelDismissListener {
	private ImageView backButton;
	private ImageView rightIcon;
	private TextView titleView;
	AutoListView listView;
	/**加载数据适配器*/
	IncomeStatementAdapter adapter;
	/**当前页数*/
	int pageNo = 1;
	/**异步请求收益明细*/
	final void requestIncomeDetail(int pageNo){
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", String.valueOf(userId)));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("pageNo", String.valueOf(pageNo)));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/payment/incomeDetail.do", 
				params,	new IncomeStatementCallback(this));
	}
	/**
	 * Holds the income records for the list. It is created in initViews after the first request
	 * has already been sent.
	 */
	ArrayList<IncomeStatementInfo> incomes;
	/**用户唯一标识*/
	private int userId;
	/**用户登陆口令*/
	private String token;
	@SuppressLint("HandlerLeak")
	Handler handler = new IncomeStatementHandler(this);
	@Override
	protected View createContentView() {
		// Keeps the action bar as contentView and returns it. The list and title bar views must be
		// found here before initViews uses them.
		setContentView(R.layout.activity_income_statement);
		contentView = findViewById(R.id.member_action_bar);
		backButton = (ImageView) findViewById(R.id.btn_back);
		rightIcon  = (ImageView) findViewById(R.id.btn_right_icon);
		titleView = (TextView) findViewById(R.id.tv_topbar_title);
		listView = (AutoListView) findViewById(R.id.income_list_view);
		return contentView;
	}

	@Override
	protected void initViews() {
		// userId and token must be read before requestIncomeDetail, because the request sends both
		// values.
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		requestIncomeDetail(pageNo);
		backButton.setVisibility(View.VISIBLE);
		// This screen shows the back button but hides the right-side icon of the shared title bar.
		rightIcon.setVisibility(View.GONE);
		titleView.setText("\u6536\u652f\u660e\u7ec6");
		listView.setCacheColorHint(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setDividerHeight(AppUtils.dipToPx(0.0F));
		incomes = new ArrayList<IncomeStatementInfo>();
	}
	
	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		// The activity handles load-more itself through onLoadMore.
		listView.setOnLoadMoreDataListener(this);
	}

	@Override
	public void onLoadMore() {
		// The list's load-more sends message 64 to the handler after 450 ms.
		handler.sendEmptyMessageDelayed(64, 450);
	}

	/**提示弹窗*/
	SingleButtonPopup optionsPopup;
	private View.OnClickListener popupClickListener = new IncomeStatementClickListener(this);
	/**居中显示提示弹窗*/
	final void saveScreenDensity(){
		optionsPopup = new SingleButtonPopup(IncomeStatementActivity.this, popupClickListener);
		optionsPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
