/*
 * Shows the districts of one province and city as a RecyclerView list and can send a chosen
 * address to the server. initViews reads the province and city indices from the intent extras,
 * builds the list, and reads the stored userId and token. initData attaches the back listener and
 * gives the adapter a DistrictItemClickListener that holds this activity. updateAddress posts the
 * address with the stored credentials, and the result goes to DistrictOperationCallback.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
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

public class DistrictActivity extends BaseActivity implements OnClickListener{

	private ImageView backButton;
	private ImageView rightImageView;
	private TextView titleText;
	
	private FrameLayout listContainer;
	private StringSimpleAdapter areaAdapter;
	private RecyclerView recyclerView;
	
	ArrayList<String> areaNames;
	
	/**
	 * The province and city names come from the intent extras and have package access, so helpers
	 * that are given this activity can read them.
	 */
	String provinceName;
	String cityName;
	
	private String token;
	private int currentUserId;

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_district);
		contentView = findViewById(R.id.content_wrapper);
		backButton = (ImageView) findViewById(R.id.titlebar_white_left_back_button);
		rightImageView = (ImageView) findViewById(R.id.titlebar_white_right_back_button);
		titleText = (TextView) findViewById(R.id.titlebar_white_title_text);
		listContainer = (FrameLayout) findViewById(R.id.list_container);
		return contentView;
	}
	
	/**
	 * Sends the stored userId and token with the address; it relies on initViews having already
	 * read both from ConfigPrefs.
	 */
	protected void updateAddress(final String address){
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", currentUserId + ""));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("address", address));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/user/updateAddress.do", params, new DistrictOperationCallback(this));
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightImageView.setVisibility(View.GONE);
		titleText.setText("选择地区");
		Bundle bundle = getIntent().getExtras();
		String provincePosition = bundle.getString("province_position");
		String cityPosition = bundle.getString("city_position");
		provinceName = bundle.getString("province_name");
		cityName = bundle.getString("city_name");
		// The indices arrive as strings and are parsed with Integer.parseInt, so a missing or
		// non-numeric extra throws NumberFormatException here.
		areaNames = AreaData.getDistrictNames(Integer.parseInt(provincePosition), Integer.parseInt(cityPosition));
		areaAdapter = new StringSimpleAdapter(areaNames);
		// The list view is created in code and added into the container frame, not inflated from
		// the layout.
		recyclerView = RecyclerViewFactory.createRecyclerView();
		recyclerView.setAdapter(areaAdapter);
		listContainer.addView(recyclerView);
		currentUserId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		// areaAdapter is built in initViews, so this call needs initViews to have run first.
		areaAdapter.setClickListener(new DistrictItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.titlebar_white_left_back_button:
			finish();
			break;
		default:
			break;
		}
	}
}
