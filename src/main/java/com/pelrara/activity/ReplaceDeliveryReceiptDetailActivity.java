/*
 * Shows the receipt recorded for one deliver-instead request; the page is read-only. initViews
 * takes the request id from the intent extras and posts a findOne request, and
 * ReplaceDeliveryReceiptDetailStateCallback, built with this activity, receives the response and
 * fills goodsInfo and the views. The only action on the page is the back button.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.ReplaceDeliveryGoodsInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 代发货回执详情页面
 */
public class ReplaceDeliveryReceiptDetailActivity extends BaseActivity implements OnClickListener{

	ImageView backButton;
	
	private ImageView moreIcon;
	
	private TextView titleText;
	
	TextView deliveryTimeText;
	
	TextView goodsCountText;
	
	RecyclerView goodsList;
	
	TextView remarkText;
	
	ReplaceDeliveryGoodsInfoBean goodsInfo;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ReplaceDeliveryReceiptDetailHandler(this);
	
	private String deliverInsteadId;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_replace_delivery_receipt_detail);
		contentView = findViewById(R.id.contentView);
		backButton = (ImageView) findViewById(R.id.back_button);
		moreIcon = (ImageView) findViewById(R.id.more_icon);
		titleText = (TextView) findViewById(R.id.title_text);
		deliveryTimeText = (TextView) findViewById(R.id.delivery_time);
		// This layout uses receipt-specific ids for the count and remark views, while the fields
		// keep the same names as on the apply detail page.
		goodsCountText = (TextView) findViewById(R.id.receipt_goods_count);
		goodsList = (RecyclerView) findViewById(R.id.goods_list);
		remarkText = (TextView) findViewById(R.id.receipt_remark);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		moreIcon.setVisibility(View.GONE);
		titleText.setText("代发货回执");
		// Precondition: the launching intent must carry extras, because getExtras() returns null
		// when there are none and the getString call would then throw.
		deliverInsteadId = getIntent().getExtras().getString("deliverInsteadId");
		// A span count of 1 with horizontal orientation gives a single row of goods that scrolls
		// sideways.
		RecyclerView.LayoutManager layoutManager = 
				new GridLayoutManager(AppUtils.getContext(),1,LinearLayoutManager.HORIZONTAL,false);
		goodsList.setLayoutManager(layoutManager);
		// The request is asynchronous; goodsInfo stays null until its callback runs.
		loadDetail(deliverInsteadId);
	}

	private void loadDetail(String deliverInsteadId) {
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("deliverInsteadId", deliverInsteadId));
		OkHttpClientUtils.post("http://203.0.113.1:8282/lotus/deliverInstead/findOne.do", list, new ReplaceDeliveryReceiptDetailStateCallback(this));
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * A ReceiptImageLoader bound to this activity, held through the ZoomImageBinder type.
	 */
	ZoomImageBinder responseListener = new ReceiptImageLoader(this);
	
}
