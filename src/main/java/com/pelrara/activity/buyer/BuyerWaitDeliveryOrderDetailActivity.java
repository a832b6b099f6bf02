/*
 * Shows a buyer's order that awaits delivery. initViews reads the saved userId and token and the
 * ordersId extra, then posts the order-detail request, passing this activity to its callback.
 * Contact seller opens a chat from the cached seller profile or, on a miss, fetches the profile
 * behind a loading popup. Confirm receipt opens a bottom popup once the order has loaded, and
 * openEvaluate starts the evaluate screen for a result.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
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
import com.pelrara.activity.ChatActivity;
import com.pelrara.adapter.PhotoAdapter;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.bean.ZoomImageBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.popup.ImageViewerPopup;
import com.pelrara.popup.SimplePopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家待发货订单详情界面
 */
public class BuyerWaitDeliveryOrderDetailActivity extends BaseActivity implements OnClickListener {

    ImageView backButton;
    private TextView title;
    private Button cancelButton;
    private TextView orderIdText;
    TextView amountText;
    TextView statusText;
    TextView timeText;
    TextView sumText;
    TextView emptyText;
    RecyclerView photoList;
    private Button contactSellerButton;
    private Button confirmReceiptButton;

    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerWaitDeliveryOrderDetailHandler(this);

    /**
     * userId and token are read from preferences in initViews, before any request is built, and
     * sent with the order and payment requests.
     */
    private int userId;
    private String token;
    private String ordersId;
    /**
     * Null until the detail reply arrives; contactSeller and the confirm-receipt click return
     * early while it is null, and openEvaluate passes it on as is.
     */
    OrderInfoBean orderInfo;
    /**
     * Null until showPhotos first runs.
     */
    ImageViewerPopup imageZoomDialog;
    ToastPopup confirmDialog;
    ToastPopup loadingDialog;
    SimplePopup bottomPopup;
    SingleButtonPopup actionPopup;
    /**
     * Listeners are made once per activity and handed to each popup or viewer as it is created.
     */
    private ZoomImageBinder photoClickListener = new BuyerWaitDeliveryOrderDetailImageLoader(this);
    private OnClickListener popupClickListener = new BuyerWaitDeliveryOrderDetailLoginClick(this);
    private OnClickListener bottomClickListener = new BuyerWaitDeliveryOrderDetailRetryClick(this);

    @Override
    protected View createContentView() {
        // The layout must be set before the lookups below; the root view is returned as this
        // screen's content view.
        setContentView(R.layout.activity_buyer_wait_delivery_order_detail);
        contentView = findViewById(R.id.root_layout);
        backButton = (ImageView)findViewById(R.id.back_button);
        title = (TextView)findViewById(R.id.title);
        cancelButton = (Button)findViewById(R.id.cancel_button);
        orderIdText = (TextView)findViewById(R.id.order_id_text);
        amountText = (TextView)findViewById(R.id.delivery_amount_text);
        statusText = (TextView)findViewById(R.id.status_text);
        timeText = (TextView)findViewById(R.id.time_text);
        sumText = (TextView)findViewById(R.id.sum_text);
        emptyText = (TextView)findViewById(R.id.empty_text);
        photoList = (RecyclerView) findViewById(R.id.photo_list);
        contactSellerButton = (Button)findViewById(R.id.contact_seller_button);
        confirmReceiptButton = (Button)findViewById(R.id.confirm_receipt_button);
        return contentView;
    }

    @Override
    protected void initViews() {
        backButton.setVisibility(View.VISIBLE);
        title.setText("订单详情");
        cancelButton.setVisibility(View.GONE);

        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        // getExtras returns null when the intent carries no extras, so this line throws without an
        // ordersId String extra.
        ordersId = getIntent().getExtras().getString("ordersId");
        orderIdText.setText(ordersId);
        loadOrderDetail(ordersId);
        confirmDialog = new ToastPopup(AppUtils.getContext());
        confirmDialog.setMessage("正在确认");
        loadingDialog = new ToastPopup(AppUtils.getContext());
        loadingDialog.setMessage("正在加载");
        // A grid with one span laid out horizontally gives a single row of photos scrolling
        // sideways.
        photoList.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 1, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        contactSellerButton.setOnClickListener(this);
        confirmReceiptButton.setOnClickListener(this);
    }

    /**
     * 加载订单内容
     */
    private void loadOrderDetail(String ordersId){
        // The request sends userId as a decimal string with the token and order id; the reply goes
        // to the order callback, which receives this activity.
        List<RequestParam> param = new ArrayList<RequestParam>();
        param.add(new RequestParam("userId", userId+""));
        param.add(new RequestParam("token", token));
        param.add(new RequestParam("ordersId", ordersId));

        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/orders/getOrdersDetail.do", param, new BuyerWaitDeliveryOrderDetailOrderCallback(this));
    }

    /**
     * 展示订单内容照片
     */
    void showPhotos(String[] urlArray) {
        // Each URL becomes one PhotoInfoBean with the same fixed flags; an empty array leaves an
        // empty adapter and an empty viewer list.
        List<PhotoInfoBean> photoInfoList = new ArrayList<PhotoInfoBean>();
        for(String orderPhotoPath : urlArray){
            PhotoInfoBean photo = new PhotoInfoBean(orderPhotoPath, false, false, true, "");
            photoInfoList.add(photo);
        }
        ArrayList<ZoomImageBean> infoList = new ArrayList<ZoomImageBean>();
        // Each photo takes its window rectangle from the RecyclerView child at the same index;
        // children that do not exist yet, as on a first call before any adapter is set, get an
        // empty Rect.
        for (int i = 0; i < photoInfoList.size(); i++) {
            View itemView = photoList.getChildAt(i);
            ZoomImageBean info = new ZoomImageBean();
            if (itemView != null) {
                int[] location = new int[2];
                itemView.getLocationInWindow(location);
                // Example: a 200 by 150 view at window position 30, 400 gives Rect(30, 400, 230,
                // 550).
                info.rect = new Rect(location[0], location[1], location[0] + itemView.getWidth(), location[1] + itemView.getHeight());
            } else {
                info.rect = new Rect();
            }
            // The same URL serves as both the small and the big image.
            info.smallImagePath = photoInfoList.get(i).getOriginalPath();
            info.bigImagePath = photoInfoList.get(i).getOriginalPath();
            infoList.add(info);
        }
        // Only the first call builds the viewer, so lists built by later calls are not passed to
        // it.
        if (imageZoomDialog == null) {
            imageZoomDialog = new ImageViewerPopup(this, photoClickListener, infoList);
        }
        // Each call replaces the adapter, and the item click listener is set after setAdapter.
        PhotoAdapter adapter = new PhotoAdapter(photoInfoList);
        photoList.setAdapter(adapter);
        adapter.setClickListener(new BuyerWaitDeliveryOrderDetailItemClick(this));
    }

    /**
     * 加载用户信息
     */
    private void loadUserDetail(String userId) {
        // Only the user id is sent, without the token; the same id is given to the callback.
        List<RequestParam> param = new ArrayList<RequestParam>();
        param.add(new RequestParam("userId", userId));

        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", param, new BuyerWaitDeliveryOrderDetailUserInfoCallback(this, userId));
    }

    /**
     * 打开评价界面
     */
    final void openEvaluate() {
        // orderInfo travels as a Serializable under order_detail_bundle, and request code 100 is
        // the one onActivityResult checks.
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_detail_bundle", orderInfo);
        Intent jumpEvaluate = new Intent(BuyerWaitDeliveryOrderDetailActivity.this, BuyerEvaluateActivity.class);
        jumpEvaluate.putExtras(bundle);
        startActivityForResult(jumpEvaluate, 100);
        overridePendingTransition(R.anim.anim_in_nothing, R.anim.anim_out_nothing);
    }

    /**
     * 弹出居中的提示对话框
     */
    final void saveScreenDensity() {
        // A new popup is built on each call and centred in the window, with backButton only as the
        // anchor view.
        actionPopup = new SingleButtonPopup(this, popupClickListener);
        actionPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    }

    /**
     * 弹出底部对话框
     */
    private void applyStatusBarPadding() {
        // Also built anew on each call, anchored at the bottom; its only caller is the
        // confirm-receipt click once state is not 1.
        bottomPopup = new SimplePopup(this, bottomClickListener);
        bottomPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
    }

    final void confirmPayment() {
        // confirmDialog is shown before the request; the reply goes to the operation callback, and
        // the buyer id is sent as userIdBuyer rather than userId.
        confirmDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
        List<RequestParam> param = new ArrayList<RequestParam>();
        param.add(new RequestParam("userIdBuyer", userId+""));
        param.add(new RequestParam("token", token));
        param.add(new RequestParam("ordersId", ordersId+""));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/payment/confirmPay.do", param, new BuyerWaitDeliveryOrderDetailOperationCallback(this));
    }

    /**
     * 联系卖家
     */
    private void contactSeller(){
        if (orderInfo == null) {
            return;
        }
        // The seller id as a decimal string is the cache key, the same string the profile request
        // sends.
        int contactUserId = orderInfo.userIdSeller;
        MessageUserInfoBean userInfo = MessageUserStore.getInstance().getUserInfo(contactUserId+"");
        if(userInfo==null){
            // On a cache miss the loading popup is shown and no chat opens here; the user-info
            // callback takes over.
            loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
            loadUserDetail(contactUserId+"");
        }else{
            Bundle bundle = new Bundle();
            // A cached profile opens the chat at once with chatType 1.
            bundle.putInt("chatType", 1);
            bundle.putSerializable("message_user_info_bundle", userInfo);
            NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
        }
    }

    /**
     * 返回并刷新父界面
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 finishes this screen with RESULT_OK whether the evaluate screen returned OK
        // or CANCELED, calling super before each early return; for example a cancelled evaluation
        // still reports RESULT_OK upward. Any other request or result code falls through to the
        // final super call.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 100: {
                        finishWithResult();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                switch (requestCode) {
                    case 100: {
                        finishWithResult();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button: {
                finish();
                break;
            }

            case R.id.contact_seller_button: {  //联系卖家
                contactSeller();
                break;
            }

            case R.id.confirm_receipt_button: { //确认收货
                // Ignored until the order detail has loaded.
                if (orderInfo == null) {
                    break;
                }
                // State 1 shows a toast instead; every other state opens the bottom popup.
                if (orderInfo.state == 1) {
                    ToastUtils.showToast(this, "商家尚未发货");
                } else {
                    applyStatusBarPadding();
                }
                break;
            }

            default:
                break;
        }
    }
}
