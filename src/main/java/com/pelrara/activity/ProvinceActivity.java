/*
 * Shows the province list from AreaData in a RecyclerView. When network or GPS is available, it
 * also starts a Baidu location client whose listener works on the current-address row. Tapping
 * that row after a successful fix posts the shown address text, with the stored userId and token,
 * to the server, and ProvinceLoginCallback receives the reply. Province taps go to
 * ProvinceItemClickListener. The handler, the location listener and the callbacks all receive this
 * activity and work through its package-private fields, such as located, addressText and
 * locateIcon. The location client is stopped in onDestroy.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelrara.R;
import com.pelrara.adapter.StringSimpleAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.cache.AreaData;
import com.pelrara.recycler.RecyclerViewFactory;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ConnectionUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份选择
 * 
 */
public class ProvinceActivity extends BaseActivity implements OnClickListener {
	
	private ImageView backButton;
	private TextView titleText;
	private ImageView rightImage;
	private RelativeLayout addressLayout;
	/**
	 * Left package-private; the location listener and the handler are given this activity and can
	 * reach these views.
	 */
	TextView addressText;
	ImageView locateIcon;
	private FrameLayout listContainer;
	
	private StringSimpleAdapter adapter;
	
	/** 用于显示省份的recyclerview **/
	private RecyclerView recyclerView;
	
	/** 省份名称 **/
	ArrayList<String> provinces;
	
	/**
	 * Message handler built with this activity; initViews posts message 2 to it one second later
	 * when neither network nor GPS is available.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ProvinceLocationHandler(this);
	
	/** 当前用户 **/
	private int userId;
	private String token;
	
	double latitude;
	double longitude;
	
	/** 是否成功定位 **/
	boolean located;
	
	/** 定位客户端 **/
	LocationClient locationClient;
	
	ProvinceLocationListener locationListener;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_province);
		contentView = findViewById(R.id.common_layout);
		backButton = (ImageView) findViewById(R.id.common_back_btn);
		rightImage = (ImageView) findViewById(R.id.common_right_icon1);
		titleText = (TextView) findViewById(R.id.common_title_text);
		addressLayout = (RelativeLayout) findViewById(R.id.address_container);
		listContainer = (FrameLayout) findViewById(R.id.list_container);
		addressText = (TextView) findViewById(R.id.current_address_text);
		locateIcon = (ImageView) findViewById(R.id.current_address_img);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		titleText.setText("选择地区");
		
		// The adapter is built over the list AreaData returns, so the RecyclerView shows the
		// province names in that list's order.
		provinces = AreaData.getProvinceNames();
		adapter = new StringSimpleAdapter(provinces);
		recyclerView = RecyclerViewFactory.createRecyclerView();
		recyclerView.setAdapter(adapter);
		listContainer.addView(recyclerView);
		
		// 网络或GPS可用时开始定位，否则延迟发送消息
		if(ConnectionUtils.isNetworkConnected(AppUtils.getContext())
				|| ConnectionUtils.isGpsEnabled(AppUtils.getContext())) {
			startLocation();
		} else {
			handler.sendEmptyMessageDelayed(2, 1000);
		}
		
		// 获取当前用户ID
		userId = ConfigPrefs.getInt(AppUtils.getContext(), "userId");
		// 获取当前用户token
		token = ConfigPrefs.getString(AppUtils.getContext(), "token");
	}
	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		adapter.setClickListener(new ProvinceItemClickListener(this));
	}
	
	/**
	 * Creates a fresh client on each call and registers the listener before start so the first fix
	 * reaches it. It asks for GPS, full address info and Baidu bd09ll coordinates with a 10000 ms
	 * scan span so fixes repeat. requestLocation then asks for one right away instead of waiting
	 * for the first scan period.
	 */
	private void startLocation() {
		locationClient = new LocationClient(AppUtils.getContext());
		locationListener = new ProvinceLocationListener(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(10000);
		option.disableCache(false);
		option.setPriority(2);
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}
	
	/**
	 * Stops only a started client and only then drops the reference; calling it twice, or before
	 * startLocation, does nothing.
	 */
	public void stopLocation() {
		if(locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.common_back_btn:		// 返回按钮
			finish();
			break;
		case R.id.address_container:	// 定位地址布局
			if(located) {
				// The address sent is whatever text the row shows at the moment of the tap, with
				// surrounding spaces trimmed.
				updateAddress(addressText.getText().toString().trim());
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 更新修改后的服务器端地址
	 * @param address
	 */
	private void updateAddress(String address) {
		// Posts userId, token and address as request parameters; the reply goes to
		// ProvinceLoginCallback, which is given this activity.
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("userId", String.valueOf(userId)));
		list.add(new RequestParam("token", token));
		list.add(new RequestParam("address", address));
		OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/user/updateAddress.do", list, new ProvinceLoginCallback(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the client here ends the periodic updates once the screen is gone.
		stopLocation();
	}
	
}
