/*
 * Recharges the buyer's account balance through Alipay or WeChat. initViews reads the stored user
 * id; a value of 0 shows a centered single-button popup wired to RechargeLoginClickListener. Each
 * click first parses the input into the amount field. Both pay buttons then need a non-empty,
 * nonzero amount of at most 5000. Alipay builds and signs an order string and runs RechargePayTask
 * on a new thread. WeChat first checks that the app is installed, sets a preference flag, and
 * requests the recharge through WxPayHelper.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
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
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AlipayOrderUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ToastUtils;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.WxPayHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 买家充值界面
 */
public class BuyerRechargeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView rightIcon;
    private TextView titleView;

    /* 金额输入框 */
    private EditText amountInput;
    /* 支付宝充值按钮 */
    private Button alipayButton;
    /* 微信充值按钮 */
    private Button wechatButton;

    /**
     * Set from the input at the start of onClick and checked by both pay buttons.
     */
    private int amount;
    private int userId;

    SingleButtonPopup paymentMenu;

    /**
     * 微信充值
     *
     * @param amount
     */
    private void rechargeByWechat(int amount) {
        // Sets "recharge_by_wechat" to true in ConfigPrefs before the request, and multiplies the
        // amount by 100 to send the smaller unit; for example, 50 is sent as "5000".
        ConfigPrefs.putBoolean2(AppUtils.getContext(), "recharge_by_wechat", true);
        WxPayHelper.requestRecharge((amount * 100) + "");
    }

    /**
     * 支付宝充值
     *
     * @param amount
     */
    private void rechargeByAlipay(int amount) {
        // 订单
        String orderInfo = AlipayOrderUtils.buildOrderParam("荷花e城帐户余额充值", "recharge", userId + "", amount + "");

        // 对订单签名
        String sign = AlipayOrderUtils.sign(orderInfo);
        // Only the signature is URL-encoded; the order string is joined in as built.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayOrderUtils.getSignType();

        // The payment task runs on its own thread rather than on the UI thread.
        Runnable payRunnable = new RechargePayTask(BuyerRechargeActivity.this, payInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /** 处理异步发送的消息 */
    @SuppressLint("HandlerLeak")
    Handler handler = new RechargePayResultHandler(BuyerRechargeActivity.this);

    private View.OnClickListener paymentMenuListener = new RechargeLoginClickListener(BuyerRechargeActivity.this);

    /**
     * 弹出居中的提示框
     */
    private void applyStatusBarStyle() {
        // A new popup is created on every call and shown centered over the back button.
        paymentMenu = new SingleButtonPopup(this, paymentMenuListener);
        paymentMenu.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    }

    @Override
    protected View createContentView() {
        setContentView(R.layout.activity_buyer_recharge);
        contentView = findViewById(R.id.container);
        backButton = (ImageView) findViewById(R.id.back);
        rightIcon = (ImageView) findViewById(R.id.right);
        titleView = (TextView) findViewById(R.id.title);
        amountInput = (EditText) findViewById(R.id.buyer_recharge_input);
        alipayButton = (Button) findViewById(R.id.buyer_recharge_buy_by_alipay);
        wechatButton = (Button) findViewById(R.id.buyer_recharge_buy_by_wechat);
        return contentView;
    }

    @Override
    protected void initViews() {
        backButton.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        titleView.setText("充值");
        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        // A stored id of 0 is treated as no user, and the popup is shown.
        if (userId == 0) {
            applyStatusBarStyle();
        }
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Non-numeric text throws NumberFormatException, which is caught and printed; amount is
        // then not updated.
        String amountString = amountInput.getText().toString().trim();
        if (!TextUtils.isEmpty(amountString)) {
            try {
                amount = Integer.parseInt(amountString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        switch (v.getId()) {
        case R.id.back:
            this.finish();
            break;
        case R.id.buyer_recharge_buy_by_alipay:
            // Empty input or 0 shows "请输入正确的金额" (enter a valid amount), and over 5000 shows the
            // limit. A negative value such as "-5" passes the first test but fails both inner
            // tests, so no message is shown.
            if (!TextUtils.isEmpty(amountString) && amount != 0) {
                if (amount > 5000) {
                    ToastUtils.showToast(BuyerRechargeActivity.this, "每次最高充值" + 5000 + "元");
                } else if (amount <= 5000 && amount > 0) {
                    rechargeByAlipay(amount);
                }
            } else {
                ToastUtils.showToast(BuyerRechargeActivity.this, "请输入正确的金额");
            }
            break;
        case R.id.buyer_recharge_buy_by_wechat:
            if (!TextUtils.isEmpty(amountString) && amount != 0) {

                if (amount > 5000) {
                    ToastUtils.showToast(BuyerRechargeActivity.this, "每日最高充值" + 5000 + "元");
                } else if (amount <= 5000 && amount > 0) {
                    // The WeChat API handle is created only to check that WeChat is installed;
                    // without it, a toast is shown and no recharge starts.
                    IWXAPI api = WXAPIFactory.createWXAPI(BuyerRechargeActivity.this, "YOUR_WECHAT_APP_ID");
                    if (api.isWXAppInstalled()) {
                        rechargeByWechat(amount);
                    } else {
                        ToastUtils.showToast(BuyerRechargeActivity.this, "未安装微信");
                    }
                }
            } else {
                ToastUtils.showToast(BuyerRechargeActivity.this, "请输入正确的金额");
            }
            break;
        }
    }
}
