/*
 * Lets a buyer rate a finished order as good, medium or bad and write a short comment, either as a
 * new evaluation or as an edit of a stored one. initViews reads the order from the intent extras,
 * fills the header, requests the order detail from the server and, in update mode, pre-fills the
 * text and highlights the stored rating. The rating lives in the rate field as "3", "2" or "1",
 * set by the three select methods that also restyle the buttons. On submit, onClick sends rate and
 * content to either the update or the save request, each with its own callback, and the close
 * methods report a result to the caller.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyerEvaluateActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    /**
     * Shows how many of the 40 allowed characters remain; package-private so other classes in this
     * package can update it.
     */
    TextView remainingCountView;
    EditText contentEdit;
    private Button goodButton;
    private ImageView moreButton;
    private TextView productView;
    /**
     * Rating code sent to the server: "3" good, "2" medium, "1" bad, matching selectGoodRate,
     * selectMediumRate and selectBadRate. A new evaluation starts at "3" without any button
     * highlighted.
     */
    private String rate = "3";
    private Button submitButton;
    /**
     * True when the extras carry update_evaluate_flag; it chooses between updateEvaluate and
     * saveEvaluate and decides how the back button and back key close the screen.
     */
    private boolean updateMode;
    private Button mediumButton;
    private Button badButton;
    TextView sellerNameView;
    private TextView timeView;
    /**
     * Text that onClick checks and submits instead of reading contentEdit; this class assigns it
     * only in update mode, from the stored comment.
     */
    String content;
    /**
     * Order passed in through the extras; the header, both requests and, when updating, the stored
     * rate and content are read from it.
     */
    OrderInfoBean orderInfo;
    ToastPopup loadingPopup;
    SingleButtonPopup choicePopup;
    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerEvaluateHandler(this);
    private TextWatcher contentWatcher = new BuyerEvaluateTextWatcher(this);
    private View.OnClickListener popupClickListener = new BuyerEvaluateLoginClick(this);
    private int userId;
    private String token;

    @Override
    protected View createContentView() {
        setContentView(R.layout.activity_evaluate);
        // The keyboard layout helper is attached only on API level 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            KeyboardLayoutHelper.attach(this);
        }
        this.contentView = findViewById(R.id.layout_root_content);
        this.backButton = (ImageView) findViewById(R.id.iv_title_back);
        this.moreButton = (ImageView) findViewById(R.id.iv_title_more);
        this.titleView = (TextView) findViewById(R.id.tv_title_bar_text);
        this.sellerNameView = (TextView) findViewById(R.id.tv_seller_name);
        this.productView = (TextView) findViewById(R.id.tv_evaluate_product);
        this.timeView = (TextView) findViewById(R.id.tv_order_time);
        this.contentEdit = (EditText) findViewById(R.id.et_evaluate_content);
        this.remainingCountView = (TextView) findViewById(R.id.tv_remaining_count);
        this.goodButton = (Button) findViewById(R.id.btn_rate_good);
        this.submitButton = (Button) findViewById(R.id.btn_submit_evaluate);
        this.mediumButton = (Button) findViewById(R.id.btn_rate_medium);
        this.badButton = (Button) findViewById(R.id.btn_rate_bad);
        return this.contentView;
    }

    @Override
    protected void initViews() {
        this.backButton.setVisibility(View.VISIBLE);
        this.moreButton.setVisibility(View.GONE);
        this.titleView.setText("支付成功及评价");
        this.userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        this.token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        // The extras must be present and hold an OrderInfoBean under order_detail_bundle, since
        // the header and every request read from it.
        Bundle bundle = getIntent().getExtras();
        this.orderInfo = (OrderInfoBean) bundle.getSerializable("order_detail_bundle");
        this.sellerNameView.setText(this.orderInfo.sellerName);
        // Builds the product line as title, a comma, the amount and a unit suffix; a title "Tea"
        // with amount 2 gives "Tea,2" followed by the suffix.
        this.productView.setText(new StringBuilder(String.valueOf(this.orderInfo.title)).append(",").append(this.orderInfo.amount).append("件").toString());
        this.timeView.setText(DateUtils2.formatDate(this.orderInfo.orderTime, ""));
        // The detail request runs in the background and EvaluateOrderDetailCallback receives its
        // reply.
        loadOrderDetail(this.orderInfo.ordersId);
        this.contentEdit.setSingleLine(false);
        this.contentEdit.setHorizontallyScrolling(false);
        this.updateMode = bundle.getBoolean("update_evaluate_flag", false);
        // Counter of the characters still left out of 40
        this.remainingCountView.setText("40");
        if (this.updateMode) {
            this.contentEdit.setText(this.orderInfo.content);
            this.content = this.orderInfo.content;
            // The counter is derived from the stored comment: a 12-character comment leaves 40 -
            // 12 = 28. The cursor is placed after the last character.
            int length = this.orderInfo.content.length();
            this.contentEdit.setSelection(length);
            this.remainingCountView.setText(String.valueOf(40 - length));
            this.rate = this.orderInfo.rate;
            // Highlights the button matching the stored rating; any other value stays in rate but
            // leaves all three buttons unhighlighted.
            if ("3".equals(this.rate)) {
                selectGoodRate();
            } else if ("2".equals(this.rate)) {
                selectMediumRate();
            } else if ("1".equals(this.rate)) {
                selectBadRate();
            }
        } else {
            this.remainingCountView.setText("40");
        }
        // Both submit paths show this popup before their request.
        this.loadingPopup = new ToastPopup(AppUtils.getContext());
        this.loadingPopup.setMessage("正在评价");
    }

    /**
     * Sends the user id, token and order id as strings; the reply goes to
     * EvaluateOrderDetailCallback, not back to this method.
     */
    private void loadOrderDetail(long ordersId) {
        List<RequestParam> requestParams = new ArrayList<>();
        requestParams.add(new RequestParam("userId", new StringBuilder(String.valueOf(this.userId)).toString()));
        requestParams.add(new RequestParam("token", this.token));
        requestParams.add(new RequestParam("ordersId", new StringBuilder(String.valueOf(ordersId)).toString()));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/orders/getOrdersDetail.do", requestParams,
                new EvaluateOrderDetailCallback(this));
    }

    @Override
    protected void initData() {
        this.backButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.badButton.setOnClickListener(this);
        this.goodButton.setOnClickListener(this);
        this.mediumButton.setOnClickListener(this);
        this.contentEdit.addTextChangedListener(this.contentWatcher);
    }

    @Override
    public void onBackPressed() {
        // A new evaluation is closed through cancelAndClose, setting result 0, before the default
        // back handling also runs; an edit goes straight to the default handling without setting a
        // result.
        if (!this.updateMode) {
            cancelAndClose();
        }
        super.onBackPressed();
    }

    /**
     * Reads user id and token from ConfigPrefs again instead of using the fields set in initViews.
     * It sends the buyer id, order id, rate and text, and EvaluateOperationCallback handles the
     * reply.
     */
    private void updateEvaluate(String content2) {
        this.loadingPopup.showAtLocation(this.submitButton, Gravity.CENTER, 0, 0);
        int userId2 = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        String token2 = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        List<RequestParam> list = new ArrayList<>();
        list.add(new RequestParam("userIdBuyer", new StringBuilder(String.valueOf(userId2)).toString()));
        list.add(new RequestParam("token", token2));
        list.add(new RequestParam("ordersId", new StringBuilder(String.valueOf(this.orderInfo.ordersId)).toString()));
        list.add(new RequestParam("rate", this.rate));
        list.add(new RequestParam("content", content2));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/comment/updateByOrdersId.do", list,
                new EvaluateOperationCallback(this));
    }

    /**
     * Differs from updateEvaluate by also sending the seller's id from the order, posting to the
     * save URL and handing the reply to EvaluateCommentCallback.
     */
    private void saveEvaluate(String content2) {
        this.loadingPopup.showAtLocation(this.submitButton, Gravity.CENTER, 0, 0);
        int userId2 = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        String token2 = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        List<RequestParam> list = new ArrayList<>();
        list.add(new RequestParam("userIdSeller", new StringBuilder(String.valueOf(this.orderInfo.userIdSeller)).toString()));
        list.add(new RequestParam("userIdBuyer", new StringBuilder(String.valueOf(userId2)).toString()));
        list.add(new RequestParam("token", token2));
        list.add(new RequestParam("rate", this.rate));
        list.add(new RequestParam("content", content2));
        list.add(new RequestParam("ordersId", new StringBuilder(String.valueOf(this.orderInfo.ordersId)).toString()));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/comment/save.do", list,
                new EvaluateCommentCallback(this));
    }

    /**
     * Each select method sets rate and restyles all three buttons, one as selected and the other
     * two as disabled, so exactly one looks chosen.
     */
    private void selectMediumRate() {
        this.rate = "2";
        this.mediumButton.setBackgroundResource(R.drawable.btn_without_corner_select);
        this.mediumButton.setTextColor(AppUtils.getColor(R.color.btn_select));
        this.goodButton.setBackgroundResource(R.drawable.btn_without_corner_disable);
        this.goodButton.setTextColor(AppUtils.getColor(R.color.text_color_normal));
        this.badButton.setBackgroundResource(R.drawable.btn_without_corner_disable);
        this.badButton.setTextColor(AppUtils.getColor(R.color.text_color_normal));
    }

    /**
     * Creates a new SingleButtonPopup on each call, wired to popupClickListener and centred on the
     * window with the back button as anchor.
     */
    final void showChoicePopup() {
        this.choicePopup = new SingleButtonPopup(this, this.popupClickListener);
        this.choicePopup.showAtLocation(this.backButton, Gravity.CENTER, 0, 0);
    }

    private void selectGoodRate() {
        this.rate = "3";
        this.goodButton.setBackgroundResource(R.drawable.btn_without_corner_select);
        this.goodButton.setTextColor(AppUtils.getColor(R.color.btn_select));
        this.mediumButton.setBackgroundResource(R.drawable.btn_without_corner_disable);
        this.mediumButton.setTextColor(AppUtils.getColor(R.color.text_color_normal));
        this.badButton.setBackgroundResource(R.drawable.btn_without_corner_disable);
        this.badButton.setTextColor(AppUtils.getColor(R.color.text_color_normal));
    }

    private void selectBadRate() {
        this.rate = "1";
        this.badButton.setBackgroundResource(R.drawable.btn_without_corner_select);
        this.badButton.setTextColor(AppUtils.getColor(R.color.btn_select));
        this.goodButton.setBackgroundResource(R.drawable.btn_without_corner_disable);
        this.goodButton.setTextColor(AppUtils.getColor(R.color.text_color_normal));
        this.mediumButton.setBackgroundResource(R.drawable.btn_without_corner_disable);
        this.mediumButton.setTextColor(AppUtils.getColor(R.color.text_color_normal));
    }

    /**
     * Sets RESULT_OK and finishes; closeWithSavedResult below does exactly the same.
     */
    final void closeWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    final void closeWithSavedResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Result 0 is RESULT_CANCELED, telling the caller that no evaluation was made.
     */
    private void cancelAndClose() {
        setResult(0);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Mirrors onBackPressed: an edit closes without a result, a new evaluation closes as
            // cancelled.
            case R.id.iv_title_back:
                if (this.updateMode) {
                    finish();
                    return;
                } else {
                    cancelAndClose();
                    return;
                }
            case R.id.btn_rate_good:
                selectGoodRate();
                return;
            case R.id.btn_rate_medium:
                selectMediumRate();
                return;
            case R.id.btn_rate_bad:
                selectBadRate();
                return;
            case R.id.btn_submit_evaluate:
                // TextUtils.isEmpty treats null and "" alike, so either is refused with a toast
                // and no request is sent; the text is not trimmed, so spaces alone pass.
                if (TextUtils.isEmpty(this.content)) {
                    ToastUtils.showToast(this, "评价内容不能为空");
                    return;
                } else if (this.updateMode) {
                    updateEvaluate(this.content);
                    return;
                } else {
                    saveEvaluate(this.content);
                    return;
                }
            default:
                return;
        }
    }
}
