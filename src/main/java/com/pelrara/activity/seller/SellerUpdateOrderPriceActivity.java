/*
 * Lets a seller change an order's total price. The OrderInfoBean arrives in the launch intent; its
 * id, goods, receiver and remark are shown, and its sum prefills the price field. A detail request
 * runs at startup and is handled by UpdateOrderPriceDetailCallback. Submit sends the trimmed price
 * text as "sum", with UpdateOrderPriceOperationCallback handling the response, and
 * finishWithResult reports RESULT_OK to the caller.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.keyboard.KeyboardLayoutHelper;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 改价
 */
public class SellerUpdateOrderPriceActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private ImageView rightIcon;

	private TextView orderIdView;
	private TextView goodsView;
	private TextView receiverView;
	private TextView remarkView;
	private EditText priceEdit;

	private Button submitButton;

	SingleButtonPopup optionsPopup;

	private int userId;
	private String token;
	/**
	 * 当前的订单model
	 */
	OrderInfoBean order;
	/**
	 * Created once in initViews and shown by updateTotalPrice.
	 */
	ToastPopup loadingDialog;
	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateOrderPriceHandler(this);


	/**
	 * 拉取订单的完整信息
	 */
	private void loadOrderDetail(long orderId) {
		List<RequestParam> params = new ArrayList<>();
		params.add(new RequestParam("userId", userId + ""));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("ordersId", orderId + ""));
		// UpdateOrderPriceDetailCallback handles the fetched detail.
		OkHttpClientUtils.post("http://203.0.113.5:8282/lotus/orders/getOrdersDetail.do",
				params, new UpdateOrderPriceDetailCallback(this));
	}

	/**
	 * 对总价进行更新操作
	 */
	private void updateTotalPrice(String newTotalPrice) {
		//弹出窗口
		loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
		List<RequestParam> params = new ArrayList<>();
		params.add(new RequestParam("userId", userId + ""));
		params.add(new RequestParam("token", token));
		// The price change targets the order that came in the intent.
		params.add(new RequestParam("ordersId", order.ordersId + ""));
		// The price goes out exactly as typed; only emptiness is checked before this, so e.g.
		// "12.5" is sent as that string.
		params.add(new RequestParam("sum", newTotalPrice));
		OkHttpClientUtils.post("http://203.0.113.5:8282/lotus/orders/updateTotalPrice.do", params,
				new UpdateOrderPriceOperationCallback(this));
	}

	/**
	 * 设置结果并关闭页面
	 */
	final void finishWithResult() {
		// RESULT_OK tells the launching screen that the price was changed.
		setResult(RESULT_OK);
		this.finish();
	}

	private View.OnClickListener optionsListener = new UpdateOrderPriceClickListener(this);

	final void saveScreenDensity() {
		// Builds a fresh popup on each call, wired to optionsListener.
		optionsPopup = new SingleButtonPopup(this, optionsListener);
		optionsPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.seller_update_order_price_layout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The keyboard layout helper is attached only on KitKat (API 19) and later.
			KeyboardLayoutHelper.attach(this);
		}
		contentView = findViewById(R.id.root_layout);
		backButton = ((ImageView) findViewById(R.id.left_icon));
		rightIcon = ((ImageView) findViewById(R.id.right_icon));
		titleView = ((TextView) findViewById(R.id.title_text));

		orderIdView = ((TextView) findViewById(R.id.order_common_order_no));
		goodsView = ((TextView) findViewById(R.id.order_common_goods_info));
		receiverView = ((TextView) findViewById(R.id.order_common_receiver_name));
		remarkView = ((TextView) findViewById(R.id.order_common_remark));

		priceEdit = ((EditText) findViewById(R.id.edit_order_price));
		submitButton = ((Button) findViewById(R.id.right_text));
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("订单改价");

		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText("提交");

		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		Bundle dataBundle = getIntent().getExtras();
		// Throws NullPointerException if started without extras; "order_detail_bundle" must hold
		// an OrderInfoBean.
		order = (OrderInfoBean) dataBundle.getSerializable("order_detail_bundle");
		orderIdView.setText(order.ordersId+ "");
		// Goods are shown as the title, a comma, then the amount followed by "件".
		goodsView.setText(order.title + "," + order.amount + "件");
		receiverView.setText(order.receiveInfo);
		remarkView.setText(order.remark);

		String orderPrice = order.sum + "";
		priceEdit.setText(orderPrice);
		// The cursor is placed after the prefilled price so typing continues at its end.
		priceEdit.setSelection(orderPrice.length());

		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在提交");

		// The detail fetch starts after the views are filled from the intent's order.
		loadOrderDetail(order.ordersId);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_icon:
				this.finish();
				break;
			case R.id.right_text:
				String inputTotalPrice = priceEdit.getText().toString().trim();
				// Empty input only shows a toast; any non-empty text goes to updateTotalPrice.
				if (TextUtils.isEmpty(inputTotalPrice)) {
					ToastUtils.showToast(SellerUpdateOrderPriceActivity.this, "订单总价不能为空");
				} else {
					updateTotalPrice(inputTotalPrice);
				}
				break;
		}
	}
}
