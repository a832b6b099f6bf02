/*
 * Shows the detail of one deliver-instead request and lets the seller either file a receipt for it
 * or return it. initViews reads the request id from the launching intent and posts a findOne
 * request; ReplaceDeliveryApplyDetailStateCallback, built with this activity, receives the
 * response, and goodsInfo stays null until a response sets it. Both action buttons do nothing
 * while goodsInfo is null, and act only when its state is "0". A receipt is filed in
 * SellerSendReplaceDeliveryReceiptActivity under request code 100, and its result is passed back
 * to this page's caller. A return is confirmed in a popup, posted through refuse, and reported to
 * the caller by finishWithReturnFlag.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.ReplaceDeliveryGoodsInfoBean;
import com.pelrara.popup.TextMessagePopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家代发货详情页面
 */
public class ReplaceDeliveryApplyDetailActivity extends BaseActivity implements OnClickListener{

	private ImageView backButton;
	
	private ImageView moreIcon;
	
	private TextView titleText;
	
	TextView deliveryTimeText;
	
	TextView goodsCountText;
	
	RecyclerView goodsList;
	
	TextView remarkText;
	
	private Button receiptButton;
	
	private Button refundButton;
	
	/**
	 * Null until the detail response is applied; the null checks in onClick make taps on receipt
	 * or return before then do nothing.
	 */
	ReplaceDeliveryGoodsInfoBean goodsInfo;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ReplaceDeliveryApplyDetailHandler(this);
	
	/**
	 * Taken from the intent extra of the same name and sent as is to both the findOne and refuse
	 * requests; it is null if the caller did not set the extra.
	 */
	String deliverInsteadId;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_replace_delivery_apply_detail);
		contentView = findViewById(R.id.contentView);
		backButton = (ImageView) findViewById(R.id.back_button);
		moreIcon = (ImageView) findViewById(R.id.more_icon);
		titleText = (TextView) findViewById(R.id.title_text);
		deliveryTimeText = (TextView) findViewById(R.id.delivery_time);
		goodsCountText = (TextView) findViewById(R.id.goods_count);
		goodsList = (RecyclerView) findViewById(R.id.goods_list);
		remarkText = (TextView) findViewById(R.id.remark);
		receiptButton = (Button) findViewById(R.id.receipt_button);
		refundButton = (Button) findViewById(R.id.refund_button);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		moreIcon.setVisibility(View.GONE);
		refundButton.setVisibility(View.VISIBLE);
		refundButton.setText("退回");
		titleText.setText("代发货详情");
		
		deliverInsteadId = getIntent().getStringExtra("deliverInsteadId");
		// A span count of 1 with horizontal orientation lays the goods out as a single row that
		// scrolls sideways.
		RecyclerView.LayoutManager layoutManager = 
				new GridLayoutManager(AppUtils.getContext(),1,LinearLayoutManager.HORIZONTAL,false);
		goodsList.setLayoutManager(layoutManager);
		
		// The post is asynchronous, so the detail views are filled later by the callback, not by
		// the time initViews returns.
		loadDetail(deliverInsteadId);
	}

	private void loadDetail(String deliverInsteadId) {
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("deliverInsteadId", deliverInsteadId));
		OkHttpClientUtils.post("http://203.0.113.1:8282/lotus/deliverInstead/findOne.do", list, new ReplaceDeliveryApplyDetailStateCallback(this));
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		receiptButton.setOnClickListener(this);
		refundButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK coming back from request code 100 is handled here; every other
		// combination of result and request code goes straight to the superclass.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 100:
				// These keys are the ones the receipt screen returns, and returnResult forwards
				// them to this page's caller under the same keys.
				String postage =  data.getStringExtra("postage");
				String deliverId = data.getStringExtra("deliverInsteadId");
				String replaceDeliveryNo = data.getStringExtra("replaceDeliveryCode");
				returnResult(replaceDeliveryNo, deliverId, postage);
				super.onActivityResult(requestCode, resultCode, data);
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void returnResult(String replaceDeliveryCode , String deliverInsteadId , String postage) {
		// The intent that started this page is reused as the result, so the caller gets its own
		// original extras back along with postage, id and receipt code.
		Intent intent = getIntent();
		intent.putExtra("postage", postage);
		intent.putExtra("deliverInsteadId", deliverInsteadId);
		intent.putExtra("replaceDeliveryCode", replaceDeliveryCode);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.receipt_button:
			// State "0" means the request can still be acted on, "1" gets the already-receipted
			// toast, and any other value, including null, gets the already-returned toast. For
			// example, a null state fails both equals checks and falls to the last branch.
			if(null != goodsInfo){
				String state = goodsInfo.state;
				if("0".equals(state)){
					Bundle data = new Bundle();
					data.putSerializable("replace_goods_detail_bundle", goodsInfo);
					Intent intent = new Intent(this,SellerSendReplaceDeliveryReceiptActivity.class);
					intent.putExtras(data);
					// Request code 100 ties this launch to the matching case in onActivityResult.
					startActivityForResult(intent, 100);
					overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
				}else if("1".equals(state)){
					ToastUtils.showToast(this, "已回执");
				}else{
					ToastUtils.showToast(this, "已退回");
				}
			}
			break;
		case R.id.refund_button:
			if(null != goodsInfo){
				String state = goodsInfo.state;
				if("0".equals(state)){
					showReturnPopup();
				}else if("1".equals(state)){
					ToastUtils.showToast(this, "已回执");
				}else{
					ToastUtils.showToast(this, "已退回");
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Created once with this activity and handed to every return popup this page shows.
	 */
	private View.OnClickListener popupClickListener = new ReplaceDeliveryApplyDetailClickListener(this);
	
	private void showReturnPopup() {
		
		// A new popup is built on each tap, and refundPopup keeps only the most recent one.
		refundPopup = new TextMessagePopup(this, popupClickListener);
		refundPopup.setMessage("退回表示你不能替对方代发货,确定退回吗?");
		// backButton only supplies a window to attach to; with Gravity.BOTTOM and zero offsets the
		// popup sits at the bottom of the screen.
		refundPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}
	
	TextMessagePopup refundPopup;
	
	/**
	 * Sets the boolean extra "delivery_return_flag" to true and returns RESULT_OK with the
	 * launching intent. This lets the caller tell a return apart from a receipt result, which
	 * carries postage, id and code instead.
	 */
	final void finishWithReturnFlag() {
		Intent intent = getIntent();
		intent.putExtra("delivery_return_flag", true);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}

	/**
	 * Posts the id to the refuse endpoint; ReplaceDeliveryApplyDetailOperationCallback, built with
	 * this activity, handles the response.
	 */
	final void refuse(String deliverInsteadId){
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("deliverInsteadId", deliverInsteadId));
		OkHttpClientUtils.post("http://203.0.113.1:8282/lotus/deliverInstead/refuse.do", list, new ReplaceDeliveryApplyDetailOperationCallback(this));
	}
}
