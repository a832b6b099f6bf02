/*
 * Shows a buyer's unpaid order and drives payment or cancellation. initViews reads the saved
 * userId and token and the ordersId and position extras, then posts the order-detail request. Once
 * orderInfo is set, the pay button opens a FourButtonPopup; startPayment, recordPayment and
 * payWithBalance are the package-visible entry points for Alipay, WeChat and balance payment, and
 * requestBalance fetches the balance. The cancel button opens a CancelOrderPopup, cancelOrder
 * posts the cancel request, and showDeletePopup reports the cancellation to the caller.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.popup.ActionSheetPopup;
import com.pelrara.popup.FourButtonPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.popup.CancelOrderPopup;
import com.pelrara.utils.AlipayOrderUtils;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;
import com.pelrara.utils.WxPayHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 买家待付款订单详情界面
 */
public class BuyerWaitPayementOrderDetailActivity extends BaseActivity implements OnClickListener{

    private ImageView backButton;
    private TextView title;
    private Button cancelButton;
    private TextView orderIdText;
    TextView amountText;
    TextView hintText;
    TextView statusText;
    TextView timeText;
    TextView sumText;
    private Button contactSellerButton;
    private Button payButton;

    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerWaitPayementOrderDetailHandler(this);

    private int userId;
    private String token;
    /**
     * Received from the caller and returned unchanged in the result intent by showDeletePopup.
     */
    private int position;
    /**
     * Requests and the order-id text send it in decimal form.
     */
    long ordersId;
    /**
     * Null until the detail reply arrives; the pay and contact clicks do nothing before then, and
     * startPayment, payWithBalance and goToPaySuccess read it.
     */
    OrderInfoBean orderInfo;
    SingleButtonPopup actionPopup;
    ToastPopup payingDialog;
    ToastPopup loadingDialog;
    /**
     * Created on the first applyStatusBarStyle call and reused after.
     */
    ActionSheetPopup cancelPopup;
    private OnClickListener actionClickListener = new BuyerWaitPayementOrderDetailLoginClick(this);
    private OnClickListener cancelClickListener = new BuyerWaitPayementOrderDetailRechargeClick(this);
    /**
     * Unlike payMethodDialog, this popup is built anew on each cancel click.
     */
    CancelOrderPopup deletePopup;
    private OnClickListener deleteClickListener = new BuyerWaitPayementOrderDetailCancelClick(this);
    FourButtonPopup payMethodDialog;
    private OnClickListener payMethodClickListener = new BuyerWaitPayementOrderDetailPayClick(this);

    @Override
    protected View createContentView() {
        setContentView(R.layout.activity_buyer_wait_payment_order_detail);
        contentView = findViewById(R.id.root_layout);
        backButton = (ImageView)findViewById(R.id.back_button);
        title = (TextView)findViewById(R.id.title);
        cancelButton = (Button)findViewById(R.id.cancel_button);
        orderIdText = (TextView)findViewById(R.id.order_id_text);
        amountText = (TextView)findViewById(R.id.amount_text);
        hintText = (TextView)findViewById(R.id.ensure_hint_text);
        statusText = (TextView)findViewById(R.id.status_text);
        timeText = (TextView)findViewById(R.id.time_text);
        sumText = (TextView)findViewById(R.id.sum_text);
        contactSellerButton = (Button)findViewById(R.id.contact_seller_button);
        payButton = (Button)findViewById(R.id.pay_button);
        return contentView;
    }

    @Override
    protected void initViews() {
        backButton.setVisibility(View.VISIBLE);
        title.setText("订单详情");
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText("撤销订单");

        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        // getExtras returns null for an intent without extras, so this throws then; a missing
        // ordersId or position reads as 0.
        Bundle bundle = getIntent().getExtras();
        ordersId = bundle.getLong("ordersId");
        position = bundle.getInt("position");
        orderIdText.setText(ordersId+"");
        loadOrderDetail(ordersId);
        payingDialog = new ToastPopup(AppUtils.getContext());
        payingDialog.setMessage("正在支付");
        loadingDialog = new ToastPopup(AppUtils.getContext());
        loadingDialog.setMessage("正在加载");
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        contactSellerButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail(long ordersId){
        List<RequestParam> param = new ArrayList<RequestParam>();
        param.add(new RequestParam("userId", userId+""));
        param.add(new RequestParam("token", token));
        param.add(new RequestParam("ordersId", ordersId+""));
        // The reply goes to the order callback, which is given this activity.
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/orders/getOrdersDetail.do", param, new BuyerWaitPayementOrderDetailOrderCallback(this));
    }

    /**
     * 加载用户信息
     */
    private void loadUserDetail(String userId) {
        List<RequestParam> param = new ArrayList<RequestParam>();
        param.add(new RequestParam("userId", userId));
        // Only the user id is sent, without the token; the callback also receives the id.
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", param, new BuyerWaitPayementOrderDetailUserInfoCallback(this, userId));
    }

    /**
     * 弹出底部选择菜单
     */
    protected void applyStatusBarStyle() {
        // Anchored at the bottom with cancelClickListener for its buttons.
        if (cancelPopup == null) {
            cancelPopup = new ActionSheetPopup(this, cancelClickListener);
        }
        cancelPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 生成签名后的订单信息并在后台线程中发起支付宝支付
     */
    void startPayment(String ordersId, float orderSum) {
        // The subject appends orderInfo.title, so orderInfo must be loaded; the sum is sent via
        // Float.toString, for example 12.5f as 12.5.
        String ordersInfo = AlipayOrderUtils.buildOrderParam("示例商城支付"+orderInfo.title, ordersId, "guarantee", userId+"", orderSum+"");

        String sign = AlipayOrderUtils.sign(ordersInfo);
        try {
            // The signature is URL-encoded as UTF-8 before being quoted into payInfo; if encoding
            // throws, the unencoded signature is kept.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The result is the order parameters, then &sign= with the encoded signature in double
        // quotes, then & and the sign-type fragment.
        final String payInfo = ordersInfo + "&sign=" + "\"" + sign + "\"" + "&"
                + AlipayOrderUtils.getSignType();

        // Each call starts a new thread, so this method returns before payment finishes; the
        // runnable is given the activity and payInfo.
        Runnable payRunnable = new BuyerWaitPayementOrderDetailPayRunnable(this, payInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 撤销订单
     */
    void cancelOrder(long ordersId) {
        // Sends the buyer id as userIdBuyer with token and order id; no popup is shown meanwhile,
        // and the reply goes to the confirm callback.
        List<RequestParam> param;
        param = new ArrayList<RequestParam>();
        param.add(new RequestParam("userIdBuyer", userId + ""));
        param.add(new RequestParam("token", token));
        param.add(new RequestParam("ordersId", ordersId + ""));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/orders/cancelOrders.do", param, new BuyerWaitPayementOrderDetailConfirmCallback(this));
    }

    /**
     * 使用余额支付
     */
    void payWithBalance(String ordersId) {
        // payingDialog shows before the request; amount is orderInfo.sum in float string form,
        // while the order id arrives already as a String.
        payingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
        List<RequestParam> param;
        param = new ArrayList<RequestParam>();
        param.add(new RequestParam("userId", userId + ""));
        param.add(new RequestParam("token", token));
        param.add(new RequestParam("ordersId", ordersId));
        param.add(new RequestParam("amount", orderInfo.sum + ""));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/payment/payWithBalance.do", param, new BuyerWaitPayementOrderDetailOperationCallback(this));
    }

    /**
     * 保存金额信息并发起微信支付
     */
    final void recordPayment(String ordersId, float orderSum) {
        // The displayed sum and amount texts are saved to preferences under sum and amount before
        // the WeChat request is made.
        ConfigPrefs.putString2(AppUtils.getContext(), "sum", sumText.getText().toString());
        ConfigPrefs.putString2(AppUtils.getContext(), "amount", amountText.getText().toString());
        // The sum becomes hundredths rounded half up: 9.99f times 100 is about 998.99998 in float,
        // so a plain cast would give 998, while adding 0.5 first gives 999.
        WxPayHelper.requestGuarantee(ordersId, (int) (100 *  orderSum+0.5f)+"");
    }

    /**
     * 支付成功
     */
    final void goToPaySuccess() {
        Bundle bundle = new Bundle();
        // orderInfo is passed on, and this screen finishes so back from the success screen skips
        // the unpaid order.
        bundle.putSerializable("order_detail_bundle", orderInfo);
        NavigationUtils.openActivityWithBundle(this, BuyerPaymentOrderSuccessActivity.class, bundle);
        finish();
    }

    /**
     * 提示取消成功
     */
    final void showDeletePopup() {
        ToastUtils.showToast(this, "撤销订单成功");
        // The launching intent is reused as result data, gaining delete_flag true and the original
        // position before RESULT_OK and finish.
        Intent intent = getIntent();
        intent.putExtra("delete_flag", true);
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 弹出居中的提示对话框
     */
    final void showPayMethodDialog() {
        // A new popup is built and centred on each call, with actionClickListener for its button.
        actionPopup = new SingleButtonPopup(this, actionClickListener);
        actionPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    }

    /**
     * 联系卖家
     */
    private void contactSeller(){
        if(orderInfo==null){
            return;
        }
        // The seller id string is both the cache key and the id the profile request sends; a miss
        // shows loadingDialog and requests the profile instead of opening the chat.
        int contactUserId = orderInfo.userIdSeller;
        MessageUserInfoBean userInfo = MessageUserStore.getInstance().getUserInfo(contactUserId+"");
        if(userInfo==null){
            loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
            loadUserDetail(contactUserId+"");
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 1);   //跟卖家联系，属于1
            bundle.putSerializable("message_user_info_bundle", userInfo);
            NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
        }
    }

    /**
     * 弹出撤销订单确认框
     */
    private void showDeletePopupDialog() {
        // Built anew on each call and anchored at the bottom with deleteClickListener.
        deletePopup = new CancelOrderPopup(this, deleteClickListener);
        deletePopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 弹出选择支付方式对话框
     */
    private void showPayMethodChoice() {
        // Created on the first pay click and reused, so later clicks show the same popup instance.
        if(payMethodDialog==null){
            payMethodDialog = new FourButtonPopup(this, payMethodClickListener);
        }
        payMethodDialog.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 接口：获取余额
     */
    final void requestBalance(){
        // Sends only user id and token; the reply goes to the balance callback and no popup is
        // shown while it runs.
        List<RequestParam> param = new ArrayList<RequestParam>();
        param.add(new RequestParam("userId", userId+""));
        param.add(new RequestParam("token", token));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/payment/getBalance.do", param, new BuyerWaitPayementOrderDetailBalanceCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button: {
                finish();
                break;
            }

            case R.id.cancel_button: {  //撤销订单
                // The cancel popup opens without waiting for orderInfo, since cancelOrder needs
                // only ordersId besides the saved credentials.
                showDeletePopupDialog();
                break;
            }
            case R.id.contact_seller_button: {  //联系卖家
                contactSeller();
                break;
            }

            case R.id.pay_button: {  //支付
                // startPayment and payWithBalance read orderInfo, so the click is ignored until
                // the detail has loaded.
                if(orderInfo==null){
                    break;
                }
                showPayMethodChoice();
                break;
            }

            default:
                break;
        }
    }
}
