/*
 * Shows the cities, or for some provinces the districts, of the province whose position and name
 * arrive in the intent extras. They appear in a RecyclerView added to the main container at
 * runtime. Taps go to CityItemClickListener, and updateAddress posts a region string with the
 * stored userId and token, handing the reply to PersonalityInfoCallback. initData relies on
 * cityAdapter, which initViews creates.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.StringSimpleAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.cache.AreaData;
import com.pelrara.recycler.RecyclerViewFactory;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements View.OnClickListener {

	private RecyclerView recyclerView;
	private StringSimpleAdapter cityAdapter;
	private FrameLayout container;

	ArrayList<String> cities;
	String provinceIndex;
	String provinceName;
	String regionCode;
	private int userId;
	private String token;

	private ImageView backButton;
	private TextView titleView;
	private ImageView rightIcon;

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_city);
		contentView = findViewById(R.id.root_view);
		backButton = (ImageView)findViewById(R.id.back_icon);
		rightIcon = (ImageView)findViewById(R.id.right_icon);
		titleView = (TextView)findViewById(R.id.title_text);
		container = (FrameLayout)findViewById(R.id.main);
		return contentView;
	}

	/**
	 * Uses the userId and token read at the end of initViews, so it only sends real values after
	 * that has run.
	 */
	protected void updateAddress(String regionString) {
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("userId", String.valueOf(userId)));
		list.add(new RequestParam("token", token));
		list.add(new RequestParam("address", regionString));
		String updateAddressUrl = "http://203.0.113.10:8282/lotus/"+"user/updateAddress.do";
		OkHttpClientUtils.post(updateAddressUrl, list, new PersonalityInfoCallback(this));
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("\u9009\u62e9\u5730\u533a");
		
		Bundle bundle = getIntent().getExtras();
		provinceIndex = bundle.getString("province_position");
		provinceName = bundle.getString("province_name");
		
		// An unparseable or missing index falls back to province 0. Both "abc" and a null extra
		// make parseInt throw NumberFormatException, which leaves position at 0.
		int position = 0;
		try{
			position = Integer.parseInt(provinceIndex);
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		// The area level of the province decides which list is built below.
		regionCode = AreaData.getAreaLevel(position);
		
		// level "2" lists the districts directly, otherwise the cities of the province
		if("2".equals(regionCode)){
			cities = AreaData.getDistrictNames(position, 0);
		}else{
			cities = AreaData.getCityNames(position);
		}
		
		// The RecyclerView comes from RecyclerViewFactory rather than the layout, so it has to be
		// added to container by hand.
		cityAdapter = new StringSimpleAdapter(cities);
		recyclerView = RecyclerViewFactory.createRecyclerView();
		recyclerView.setAdapter(cityAdapter);
		container.addView(recyclerView);
		// Read after the list is built; updateAddress depends on these values.
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		cityAdapter.setClickListener(new CityItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_icon:
			finish();
			break;
		}
	}
	
}
