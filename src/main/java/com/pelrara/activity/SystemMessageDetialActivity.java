/*
 * Lists the user's recent system messages and opens the screen each message points to. onResume
 * asks SystemMessageStore for raw JSON strings keyed by the userId that initViews read. It parses
 * them with Gson into beans and rebuilds the adapter, so the list is reloaded each time the screen
 * comes back to front. A tap writes a read copy of the message back to the store as old/new JSON
 * text, then routes by the message type code. Pull-to-refresh only posts a delayed message to
 * SystemMessageHandler, which holds this activity.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pelrara.R;
import com.pelrara.activity.buyer.BuyerPaymentOrderSuccessActivity;
import com.pelrara.activity.buyer.BuyerWaitDeliveryOrderDetailActivity;
import com.pelrara.activity.seller.SellerAlreadyPayementOrderDetailActivity;
import com.pelrara.activity.seller.SellerOrderFinishActivity;
import com.pelrara.activity.seller.SellerWaitPayementOrderDetailActivity;
import com.pelrara.adapter.SystemMessageListAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.SystemMessageInfoBean;
import com.pelrara.cache.SystemMessageStore;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageDetialActivity extends BaseActivity implements OnRefreshListener,OnClickListener,OnItemClickListener {
	private ImageView backButton;
	private ImageView rightButton;
	private TextView titleText;
	

	SwipeRefreshLayout refreshLayout;
	private ListView listView;
	
	private ArrayList<SystemMessageInfoBean> messages;
	
	private SystemMessageListAdapter adapter;
	
	private int userId;

	@SuppressLint("HandlerLeak")
	private Handler handler = new SystemMessageHandler(this);
	
	/**
	 * @info 将原始数据解析为有效地消息数据
	 */
	private ArrayList<SystemMessageInfoBean> parseMessages(List<String> messages) {
		// Yields one bean per string in the store's order, so list positions line up with adapter
		// positions; an empty input gives an empty list.
		ArrayList<SystemMessageInfoBean> result = new ArrayList<SystemMessageInfoBean>();
		Gson gson = new Gson();
		for(String msg : messages) {
			// Gson throws on malformed JSON, and the exception leaves onResume with no list built.
			result.add(gson.fromJson(msg, SystemMessageInfoBean.class));
		}
		return result;
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_system_message_detial);
		contentView = findViewById(R.id.rl_content);
		backButton = (ImageView) findViewById(R.id.iv_back);
		rightButton = (ImageView) findViewById(R.id.iv_right);
		titleText = (TextView) findViewById(R.id.tv_title);
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_layout);
		listView = (ListView)findViewById(R.id.lv_system_message_detail);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		titleText.setText("系统消息");
		refreshLayout.setColorSchemeResources(R.color.font_red);
		listView.setCacheColorHint(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setDividerHeight(AppUtils.dipToPx(0f));
		// Key for the message lookup in onResume, which converts it to its decimal string.
		userId = ConfigPrefs
				.getInt2(AppUtils.getContext(), "userId");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
		
	}

	/** 
	 * @info 点击item跳转到不同页面
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// 得到当前点击对象
		SystemMessageInfoBean bean = messages.get(arg2);
		// The type is a string code from "1" to "7"; any other value only marks the item read in
		// place.
		String where = bean.getType();
		// Copy of the tapped bean that differs only in the fourth constructor argument, set to 0.
		SystemMessageInfoBean modifiedInfo = new SystemMessageInfoBean(bean.getRequireId(), bean.getOrdersId(),
				bean.getType(), 0, bean.getTime(), bean.getMsg());
		// 更新对象的已读状态，重新将对象写入本地数据库
		String msgOld = JSON.toJSONString(bean);
		// The old JSON text identifies the stored entry and the new text replaces it.
		String msgNew = JSON.toJSONString(modifiedInfo);
		SystemMessageStore.getInstance().updateMessage(msgOld, msgNew);
		// 跳转页面
		if("1".equals(where)) {
			String requiredId = bean.getRequireId();
			Bundle tmpBundle = new Bundle();
			tmpBundle.putBoolean("indirect_coming_flag", true);
			tmpBundle.putString("requireId", requiredId);
			NavigationUtils.openActivityWithBundle(this,
					BuyerNeedGoodsDetailActivity.class, tmpBundle);
		} else if("2".equals(where)) {
			String orderId = bean.getOrdersId();
			Bundle tmpBundle = new Bundle();
			tmpBundle.putBoolean("indirect_coming_flag", true);
			tmpBundle.putString("ordersId", orderId);
			NavigationUtils.openActivityWithBundle(this,
					BuyerPaymentOrderSuccessActivity.class, tmpBundle);
		} else if("3".equals(where)) {
			String orderId = bean.getOrdersId();
			Bundle tmpBundle = new Bundle();
			tmpBundle.putString("ordersId", orderId);
			NavigationUtils.openActivityWithBundle(this,
					BuyerWaitDeliveryOrderDetailActivity.class, tmpBundle);
		} else if("4".equals(where)) {
			String orderId = bean.getOrdersId();
			Bundle tmpBundle = new Bundle();
			tmpBundle.putBoolean("indirect_coming_flag", true);
			tmpBundle.putString("ordersId", orderId);
			NavigationUtils.openActivityWithBundle(this,
					SellerWaitPayementOrderDetailActivity.class, tmpBundle);
		} else if("5".equals(where)) {
			String orderId = bean.getOrdersId();
			Bundle tmpBundle = new Bundle();
			tmpBundle.putBoolean("indirect_coming_flag", true);
			tmpBundle.putString("ordersId", orderId);
			NavigationUtils.openActivityWithBundle(this,
					SellerAlreadyPayementOrderDetailActivity.class, tmpBundle);
		} else if("6".equals(where)) {
			NavigationUtils.openActivity(this,
					IncomeStatementActivity.class);
		} else if ("7".equals(where)) {
			String orderId = bean.getOrdersId();
			Bundle tmpBundle = new Bundle();
			tmpBundle.putBoolean("indirect_coming_flag", true);
			tmpBundle.putString("ordersId", orderId);
			NavigationUtils.openActivityWithBundle(this,
					SellerOrderFinishActivity.class, tmpBundle);
		} else {
			// Only this branch updates the in-memory list. In the navigating branches, the read
			// state reaches the list when onResume reloads it from the store on return.
			messages.set(arg2, modifiedInfo);
			if(adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRefresh() {
		// Does no loading itself; it sends what=0 to the handler after 150 ms.
		handler.sendEmptyMessageDelayed(0, 150);
	}
	
	@Override
	protected void onResume() {
		// Reloaded on every resume, so read states written by onItemClick show after coming back
		// from a detail screen.
		messages = parseMessages(SystemMessageStore.getInstance().getRecentMessages(userId + ""));
		adapter = new SystemMessageListAdapter(messages);
		listView.setAdapter(adapter);
		super.onResume();
	}

}
