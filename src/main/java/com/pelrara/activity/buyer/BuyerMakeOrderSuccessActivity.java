/*
 * Shows an order the buyer has just submitted, from the OrderInfoBean and the receiver name, phone
 * and address strings passed in the intent. It offers refresh, a chat with the seller and a share
 * menu. Refresh posts the order-detail request again. Chat opens ChatActivity at once when
 * MessageUserStore already holds the seller; otherwise it shows a loading popup and fetches the
 * seller first. The package-visible payment methods are not called from onClick: the choice sheet
 * in applyStatusBarStyle, plus WeChat, Alipay and balance payment, with applyStatusBarPadding
 * moving on to the payment success page. The order-detail, balance and payment requests send the
 * buyer id and token read in initViews.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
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
import com.pelrara.utils.AlipayOrderUtils;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.PhoneUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.WxPayHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BuyerMakeOrderSuccessActivity extends BaseActivity implements OnClickListener {
    /** 返回按钮 */
    private ImageView backView;
    /** 刷新按钮 */
    private Button refreshButton;
    /** 标题栏文字 */
    private TextView titleText;
    /** 收货人和手机号码 */
    private TextView receiverText;
    /** 收货人地址 */
    private TextView addressText;
    /** 订单编号 */
    private TextView orderIdText;
    /** 商品的数量 */
    private TextView amountText;
    /** 备注信息 */
    private TextView remarkText;
    /** 支付金额 */
    TextView consigneeText;
    /** 分享菜单 */
    FourButtonPopup shareMenu;
    /** 给商家留言的按钮 */
    private Button chatButton;
    /** 分享按钮 */
    private Button shareButton;
    /** 订单号和商家的用户ID */
    long ordersId;
    /**
     * Kept as a string because it serves as the MessageUserStore key, a request parameter and a
     * ConfigPrefs value.
     */
    private String sellerUserId;
    /** 订单信息 */
    OrderInfoBean orderInfo;
    /** token */
    private String token;
    /** 买家的 ID */
    private int buyerUserId;
    /** 单按钮弹框 */
    SingleButtonPopup paymentPopup;
    /** 选择支付方式弹框 */
    ActionSheetPopup paymentChoicePopup;
    /** 正在支付 */
    ToastPopup payingDialog;
    /** 正在加载 */
    ToastPopup loadingDialog;
    /**
     * Built with this activity during field initialization, before createContentView runs, as are
     * the three listeners below.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MakeOrderSuccessHandler(this);
    /** 单按钮弹框的回调 */
    private OnClickListener paymentClickListener = new BuyerMakeOrderLoginClickListener(this);
    /** 选择支付弹框的回调 */
    private OnClickListener choiceClickListener = new BuyerMakeOrderRechargeClickListener(this);
    /** 分享弹框的回调 */
    private OnClickListener shareClickListener = new BuyerMakeOrderPayClickListener(this);

    /**
     * 加载控件
     */
    @Override protected View createContentView() {
        setContentView(R.layout.activity_make_order_success);
        contentView = findViewById(R.id.content_view);
        backView = (ImageView) findViewById(R.id.back_view);
        titleText = (TextView) findViewById(R.id.title_text);
        orderIdText = (TextView) findViewById(R.id.order_num_textView);
        amountText = (TextView) findViewById(R.id.count_num_textView);
        receiverText = (TextView) findViewById(R.id.consignee_name_textView);
        addressText = (TextView) findViewById(R.id.receive_details_textView);
        remarkText = (TextView) findViewById(R.id.msg_content_textview);
        consigneeText = (TextView) findViewById(R.id.countPrice_textView);
        chatButton = (Button) findViewById(R.id.view_orders_list_button);
        // right_button is the title-bar button that initViews shows and labels as refresh.
        refreshButton = (Button) findViewById(R.id.right_button);
        shareButton = (Button) findViewById(R.id.share_button);
        return contentView;
    }

    /** 
     * 初始化Views
     */
    @Override protected void initViews() {
        backView.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        titleText.setText("订单提交成功");
        refreshButton.setText("刷新");
        buyerUserId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        // 从上一个Activity中获取要显示的订单详情
        Bundle bundle = getIntent().getExtras();
        // The extras must carry an OrderInfoBean under order_detail_bundle plus consigneeName,
        // phone and address strings; the receiver and address text come from those strings, while
        // amount, remark and sum come from the bean.
        orderInfo = (OrderInfoBean) bundle.getSerializable("order_detail_bundle");
        sellerUserId = orderInfo.userIdSeller + "";
        String consigneeName = bundle.getString("consigneeName");
        String phone = bundle.getString("phone");
        String address = bundle.getString("address");
        // 设置订单编号
        ordersId = orderInfo.ordersId;
        orderIdText.setText(ordersId + "");
        // 设置购买的商品数量
        amountText.setText(orderInfo.amount + "件");
        // 设置收货人和电话号码
        receiverText.setText(consigneeName + " " + PhoneUtils.formatPhone(phone));
        // 设置详细地址
        addressText.setText(address);
        // 设置备注信息
        remarkText.setText(orderInfo.remark);
        // 设置支付金额
        consigneeText.setText(orderInfo.sum + "   元");
        // 正在支付
        payingDialog = new ToastPopup(AppUtils.getContext());
        payingDialog.setMessage("正在支付");
        // 正在加载
        loadingDialog = new ToastPopup(AppUtils.getContext());
        loadingDialog.setMessage("正在加载");
    }

    /**
     * initData
     */
    @Override protected void initData() {
        backView.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    /**
     * 弹出选择支付方式的弹框
     */
    protected void applyStatusBarStyle() {
        // The sheet is built on the first call and reused after that; clicks go to
        // choiceClickListener.
        if (paymentChoicePopup == null) {
            paymentChoicePopup = new ActionSheetPopup(this, choiceClickListener);
        }
        paymentChoicePopup.showAtLocation(backView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 四个按钮的回调接口
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
        // 返回
        case R.id.back_view:
            finish();
            break;
        // 刷新
        case R.id.right_button:
            // Refresh reuses the ordersId read from the bean in initViews.
            loadOrderDetail(ordersId + "");
            break;
        // 给商家留言
        case R.id.view_orders_list_button:
            openChat();
            break;
        // 分享
        case R.id.share_button:
            showSharePopup();
            break;
        }
    }

    /** 
     * 加载订单详情
     */
    private void loadOrderDetail(String ordersId) {
        // 1.加入参数，发送网络请求
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("userId", buyerUserId + ""));
        params.add(new RequestParam("token", token));
        params.add(new RequestParam("ordersId", ordersId + ""));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/orders/getOrdersDetail.do", params, new BuyerMakeOrderDetailCallback(this));
    }

    /** 
     * 保存微信支付需要的信息
     * @param ordersId 订单号
     * @param sum 实际支付金额
     */
    final void saveWechatPayInfo(String ordersId, float sum) {
        // Marks the coming WeChat payment as an order payment rather than a recharge, then stores
        // the order's display values. Title and price come from the bean; remark, sum, receiveInfo
        // and amount are the shown texts, so sum keeps its 元 suffix. The amount is then sent in
        // fen, rounded to nearest: a sum of 12.34 gives a float product just under 1234, and
        // adding 0.5 before the cast still yields 1234.
        ConfigPrefs.putBoolean2(AppUtils.getContext(), "recharge_by_wechat", false);
        ConfigPrefs.putString2(AppUtils.getContext(), "title", orderInfo.getTitle());
        ConfigPrefs.putString2(AppUtils.getContext(), "remark", remarkText.getText().toString());
        ConfigPrefs.putString2(AppUtils.getContext(), "price", orderInfo.getPrice() + "");
        ConfigPrefs.putString2(AppUtils.getContext(), "sum", consigneeText.getText().toString());
        ConfigPrefs.putString2(AppUtils.getContext(), "receiveInfo", addressText.getText().toString());
        ConfigPrefs.putString2(AppUtils.getContext(), "amount", amountText.getText().toString());
        ConfigPrefs.putString2(AppUtils.getContext(), "userIdFriend", sellerUserId);
        // 金额以分为单位
        WxPayHelper.requestGuarantee(ordersId, ((int) (100 * sum + 0.5f)) + "");
    }

    /** 
     * 获取余额
     */
    final void loadBalance() {
        // The reply is handed to MakeOrderBalanceCallback, built with this activity.
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("userId", buyerUserId + ""));
        params.add(new RequestParam("token", token));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/payment/getBalance.do", params, new MakeOrderBalanceCallback(this));
    }

    /** 
     * 使用支付宝支付
     * @param ordersId 订单号
     * @param sum 总价
     */
    void payWithAlipay(String ordersId, float sum) {
        // this.orderInfo is needed because the local String orderInfo hides the field; the float
        // sum becomes text such as 12.5.
        String orderInfo = AlipayOrderUtils.buildOrderParamWithTradeNo("示例商店支付" + this.orderInfo.title, ordersId, "guarantee", buyerUserId + "",
                sum + "");
        // 对订单做签名
        String sign = AlipayOrderUtils.sign(orderInfo);
        // If the encoding throws, sign keeps its unencoded value and payment still goes ahead.
        try {
            // 仅需对sign做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayOrderUtils.getSignType();
        // PayRunnable gets this activity and the full payInfo, and runs on a new plain thread
        // instead of the UI thread.
        Runnable payRunnable = new PayRunnable(this, payInfo);
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /** 
     * 使用余额支付
     */
    final void payWithBalance(String ordersId) {
        // payingDialog is shown before posting; the amount sent is the bean's sum as text, and the
        // reply goes to BuyerMakeOrderPayStateCallback.
        payingDialog.showAtLocation(backView, Gravity.CENTER, 0, 0);
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("userId", buyerUserId + ""));
        params.add(new RequestParam("token", token));
        params.add(new RequestParam("ordersId", ordersId));
        params.add(new RequestParam("amount", orderInfo.sum + ""));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/payment/payWithBalance.do", params, new BuyerMakeOrderPayStateCallback(this));
    }

    /**
     * 打开聊天界面
     */
    private void openChat() {
        // A cache hit opens the chat at once; a miss shows the loading popup and calls
        // loadSellerInfo, whose callback is given the seller id.
        MessageUserInfoBean userInfoBean = MessageUserStore.getInstance().getUserInfo(sellerUserId);
        if (null == userInfoBean) {
            loadingDialog.showAtLocation(backView, Gravity.CENTER, 0, 0);
            loadSellerInfo(sellerUserId + "");
        } else {
            Bundle bundle = new Bundle();
            // chatType 1 and the cached user bean are the two extras ChatActivity receives here.
            bundle.putInt("chatType", 1);
            bundle.putSerializable("message_user_info_bundle", userInfoBean);
            NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
        }
    }

    /**
     * 加载卖家的用户信息
     */
    private void loadSellerInfo(String userId) {
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("userId", userId));
        // Only userId is sent for the seller lookup, without the buyer's token.
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", params, new BuyerMakeOrderUserInfoCallback(this, userId));
    }

    /**
     * 弹出单按钮弹框
     */
    final void showPaymentPopup() {
        // A new popup is built on each call, replacing the one held in paymentPopup; clicks go to
        // paymentClickListener.
        paymentPopup = new SingleButtonPopup(this, paymentClickListener);
        paymentPopup.showAtLocation(backView, Gravity.CENTER, 0, 0);
    }

    /**
     * 跳转到支付成功页面并关闭当前页面
     */
    final void applyStatusBarPadding() {
        // The bean is forwarded under the same order_detail_bundle key this activity read it from,
        // and finish removes this page so back does not return to it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_detail_bundle", orderInfo);
        NavigationUtils.openActivityWithBundle(this, BuyerPaymentOrderSuccessActivity.class, bundle);
        finish();
    }

    /**
     * 弹出分享界面
     */
    private void showSharePopup() {
        // The share menu is built on first use and reused; its clicks go to shareClickListener.
        if (shareMenu == null) {
            shareMenu = new FourButtonPopup(this, shareClickListener);
        }
        shareMenu.showAtLocation(backView, Gravity.BOTTOM, 0, 0);
    }
}
