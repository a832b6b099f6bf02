/*
 * Shows the order form for one item passed in through the intent: its pictures with a row of dots,
 * its unit price, and a quantity the buyer changes with plus and minus buttons, each click
 * recomputing the total. While the form is being set up, it also posts a request for the buyer's
 * saved receiving addresses, and the reply goes to ReceivingAddressCallback. The receiver's name
 * and phone can be typed, or picked from the system contacts, which come back through
 * onActivityResult with request code 100. Pressing next checks name, phone, address and a non-zero
 * count in that order, and only then does commitOrder post the order, using the count and total
 * that the last plus or minus click wrote.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.GoodsIntroPicInfoBean;
import com.pelrara.bean.ShopGoodsInfoBean;
import com.pelrara.bean.TakeDeliveryAddressInfoBean;
import com.pelrara.keyboard.KeyboardLayoutHelper;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.MoneyUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;
import com.pelrara.view.CompatViewPager;

import java.util.ArrayList;
import java.util.List;

public class BuyerMakeOrderActivity extends BaseActivity implements OnClickListener {
    /** 返回按钮 */
    private ImageView backView;
    /** 标题栏右侧图片 */
    private ImageView rightImage;
    /** 标题栏 */
    private TextView titleText;
    /** 库存 */
    TextView stockText;
    /** 金额总计 */
    private TextView sumText;
    /** 减少数量 */
    private ImageView minusButton;
    /** 增加数量 */
    private ImageView plusButton;
    /** 获取联系人 */
    private ImageView contactsButton;
    /** 购买件数 */
    private TextView amountText;
    /** 商品单价 */
    private TextView priceText;
    /** 商品轮播图片 */
    CompatViewPager picPager;
    /** 商品图片的小圆点 */
    private LinearLayout dotsLayout;
    /** 备注 */
    EditText remarkEdit;
    /** 收货人 */
    EditText nameEdit;
    /** 电话号码 */
    EditText phoneEdit;
    /** 收货地址 */
    EditText addressEdit;
    /** 下一步 */
    private Button submitButton;
    /** 购买的数量 */
    private int count = 0;
    /** 总价 */
    private double totalSum = 0;
    /** 商品的单价 */
    private float unitPrice;
    /** 从商品页传递过来的值 */
    private ShopGoodsInfoBean goodsInfo;
    /** 购买者的uid和token */
    private int buyerUserId;
    private String token;
    /** 商品的图片列表 */
    List<GoodsIntroPicInfoBean> picList;
    /** 备注信息栏、收货人信息 */
    String remark, phone, consigneeName, address;
    /** 自动轮播任务 */
    private AutoScrollBannerTask autoScrollTask;
    /** 弹出框 */
    com.pelrara.popup.SingleButtonPopup addressPopup;
    /**
     * Field initializers run before createContentView, so this handler and the listener and
     * watcher fields below are each built with this activity before any of its views have been
     * found.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MakeOrderHandler(this);
    /** 弹出框的点击监听 */
    private OnClickListener popupClickListener = new MakeOrderDialogClickListener(this);
    /** 备注信息栏 EditText 监听 */
    private TextWatcher countWatcher = new MakeOrderRemarkWatcher(this);
    /** 收货地址 EditText 监听 */
    private TextWatcher phoneWatcher = new MakeOrderInputWatcher(this);

    /**
     *  加载控件
     */
    @Override protected View createContentView() {
        // The layout must be set before every findViewById below, or those lookups return null.
        setContentView(R.layout.activity_make_order);
        // KeyboardLayoutHelper is attached only on API 19 and above; older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            KeyboardLayoutHelper.attach(this);
        }
        // contentView is a field from BaseActivity and is also the value this method returns.
        contentView = findViewById(R.id.content_view);
        backView = (ImageView) findViewById(R.id.back_view);
        rightImage = (ImageView) findViewById(R.id.right_image);
        titleText = (TextView) findViewById(R.id.title_text);
        picPager = (CompatViewPager) findViewById(R.id.trading_details_image_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.trading_details_dots);
        priceText = (TextView) findViewById(R.id.buy_detail_price_text);
        amountText = (TextView) findViewById(R.id.purchaseCount_edittext);
        stockText = (TextView) findViewById(R.id.purchaseStock_textView);
        sumText = (TextView) findViewById(R.id.purchaseTotal_textView);
        minusButton = (ImageView) findViewById(R.id.decreateBotton);
        plusButton = (ImageView) findViewById(R.id.addBotton);
        contactsButton = (ImageView) findViewById(R.id.order_iv_contact);
        remarkEdit = (EditText) findViewById(R.id.order_edit_comment);
        nameEdit = (EditText) findViewById(R.id.order_edit_resever_name);
        phoneEdit = (EditText) findViewById(R.id.order_edit_phone);
        addressEdit = (EditText) findViewById(R.id.order_edit_resever_address);
        submitButton = (Button) findViewById(R.id.order_bt_next);
        return contentView;
    }

    /** 
     * 初始化Views
     */
    @Override protected void initViews() {
        backView.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
        // 得到传过来的商品信息
        goodsInfo = (ShopGoodsInfoBean) getIntent().getExtras().get("goods_detail_bundle");
        titleText.setText(goodsInfo.title);
        // The buyer id and token read here are the ones commitOrder sends with the order.
        buyerUserId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        // 获取收货地址
        saveScreenDensity();
        // 备注输入框可多行显示
        remarkEdit.setSingleLine(false);
        remarkEdit.setHorizontallyScrolling(false);
        // unitPrice is kept as a float and reused for every total, so totals come from this value
        // and not from the price text.
        unitPrice = goodsInfo.price;
        // Float concatenation prints 12.5 as 12.5元 and 12 as 12.0元.
        priceText.setText(unitPrice + "元");
        // 库存
        stockText.setText("50");
        // 设置图片轮播
        picList = goodsInfo.picItemList;
        GoodsPicPagerAdapter entity = new GoodsPicPagerAdapter(this);
        picPager.setAdapter(entity);
        // applyStatusBarStyle must come after the adapter is attached, because it moves the
        // pager's current item.
        applyStatusBarStyle();
    }

    /** 
     * initData
     */
    @Override protected void initData() {
        // 为五个控件设置监听器
        backView.setOnClickListener(this);
        // Contacts, plus, minus, back and next all go to onClick, which switches on the view id.
        plusButton.setOnClickListener(this);
        contactsButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // 为备注信息输入框设置Watcher
        remarkEdit.addTextChangedListener(countWatcher);
        // 为收货地址 EditText 设置 Watcher
        addressEdit.addTextChangedListener(phoneWatcher);
    }

    /** 
     * 从通讯录取出收货人姓名和电话的回调方法
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled pick, skips the lookup and goes
        // straight to super.
        switch (resultCode) {
        case Activity.RESULT_OK:
            switch (requestCode) {
            // 100 matches the request code passed to startActivityForResult for the contacts
            // button in onClick.
            case 100:
                Uri uri = data.getData();
                ContentResolver resolver = getContentResolver();
                // 查询联系人数据
                Cursor cursor = resolver.query(uri, null, null, null, null);
                // The picked URI names a single contact, so only the first row is read.
                cursor.moveToFirst(); // 移到首行
                // 获得DATA表中的名字
                int columnName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                // 条件为联系人ID
                int columnId = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                String contractName = cursor.getString(columnName);
                nameEdit.setText(contractName);
                String contract_id = cursor.getString(columnId);
                cursor.close();
                // 获取电话数据
                Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + contract_id, null, null);
                if (phones.moveToFirst()) { // 该联系人可能有多个号码，这里只取第一个号码
                    // 获取联系人的电话号码
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // 设置到收货人信息文本框
                    phoneEdit.setText(phoneNumber.replaceAll(" ", ""));
                    // With name and phone filled, focus moves to the address field, the next
                    // required input.
                    KeyboardUtils.showKeyboard(addressEdit);
                }
                phones.close();
                break;
            }
        }
        // super is called for every request and result code, whether or not the contact branch
        // ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 
     * 点击事件的回调接口
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
        // 通迅录
        case R.id.order_iv_contact:
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 100);
            // The slide animation is set right after startActivityForResult so that it applies to
            // the contacts screen opening.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            break;
        // 增加数量
        case R.id.addBotton:
            // The count is re-read from the text on each click, so the shown text is the source of
            // truth; if parsing fails, the previous count is kept and still incremented.
            String temp = amountText.getText().toString().trim();
            try {
                count = Integer.parseInt(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            count = count + 1;
            amountText.setText(count + "");
            // 计算总价
            totalSum = unitPrice * count;
            sumText.setText(MoneyUtils.formatMoney(totalSum) + "元");
            break;
        // 减少数量
        case R.id.decreateBotton:
            temp = amountText.getText().toString().trim();
            try {
                count = Integer.parseInt(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The count never drops below zero: at 0 the minus button leaves it at 0 and the total
            // becomes 0.
            if (count != 0) {
                count--;
            }
            amountText.setText(count + "");
            totalSum = unitPrice * count;
            sumText.setText(MoneyUtils.formatMoney(totalSum) + "元");
            break;
        // 返回
        case R.id.back_view:
            finish();
            break;
        // 下一步提交订单
        case R.id.order_bt_next:
            // The trimmed values are stored in fields; commitOrder later reads remark from its
            // field, while name, phone and address are passed to it as one string.
            phone = phoneEdit.getText().toString().trim();
            remark = remarkEdit.getText().toString().trim();
            consigneeName = nameEdit.getText().toString().trim();
            address = addressEdit.getText().toString().trim();
            // Checks follow form order and stop at the first failure, which shows a toast and
            // opens the keyboard on that field; the count is checked last and has no field to
            // focus.
            if (TextUtils.isEmpty(consigneeName)) {
                ToastUtils.showToast(this, "收货人不能为空");
                KeyboardUtils.showKeyboard(nameEdit);
            } else if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, "电话号码不能为空");
                KeyboardUtils.showKeyboard(phoneEdit);
            } else if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast(this, "收货地址不能为空");
                KeyboardUtils.showKeyboard(addressEdit);
            } else if (count == 0) {
                ToastUtils.showToast(this, "至少购买一件");
            } else {
                // The three strings are joined directly, with nothing between them, into the
                // single receiveInfo value.
                commitOrder(consigneeName + phone + address);
            }
            break;
        }
    }

    /**
     * 返回 type 为 1 的收货地址，没有则返回 null
     */
    TakeDeliveryAddressInfoBean findDefaultAddress(ArrayList<TakeDeliveryAddressInfoBean> addresses) {
        // Linear scan that returns the first entry whose type is 1, so with several such entries
        // the earliest wins; an empty list gives null.
        for (TakeDeliveryAddressInfoBean addressInfoBean : addresses) {
            if (1 == addressInfoBean.type) {
                return addressInfoBean;
            }
        }
        return null;
    }

    /**
     * 提交订单的函数
     */
    private void commitOrder(String receiveInfo) {
        // Every value is sent as a string: price is the float unitPrice, amount is the validated
        // count, and sum is the totalSum from the last plus or minus click, formatted by
        // MoneyUtils.
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("userIdBuyer", buyerUserId + ""));
        params.add(new RequestParam("token", token));
        params.add(new RequestParam("itemId", goodsInfo.itemId + ""));
        params.add(new RequestParam("title", goodsInfo.title));
        params.add(new RequestParam("price", unitPrice + ""));
        params.add(new RequestParam("amount", count + ""));
        params.add(new RequestParam("sum", MoneyUtils.formatMoney(totalSum) + ""));
        params.add(new RequestParam("receiveInfo", receiveInfo));
        params.add(new RequestParam("remark", remark));
        // 设置商品的图片
        params.add(new RequestParam("picPath", goodsInfo.getPicItemList().isEmpty() ? "" : goodsInfo.getPicItemList().get(0).getPath()));
        // The server's reply is handed to MakeOrderStateCallback, which is built with this
        // activity.
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/orders/commitOrders.do", params, new MakeOrderStateCallback(this));
    }

    /**
     * 轮播代码
     */
    private void applyStatusBarStyle() {
        // 移除全部小点，重新添加
        dotsLayout.removeAllViews();
        // One 7dp dot per picture; every dot after the first gets 8dp left and bottom margins, and
        // only the first starts with the selected drawable.
        for (int i = 0; i < picList.size(); i++) {
            View v = new View(AppUtils.getContext());
            // 默认选中第一个小点
            if (i == 0) {
                v.setBackgroundResource(R.drawable.banner_point_selected);
            } else {
                v.setBackgroundResource(R.drawable.banner_point_normal);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(7), AppUtils.dpToPx(7));
            // 小点间距
            if (i != 0) {
                params.leftMargin = AppUtils.dpToPx(8);
                params.bottomMargin = AppUtils.dpToPx(8);
            }
            dotsLayout.addView(v, params);
        }
        // With no pictures there are no dots, the pager position is left alone and auto scroll is
        // not started.
        if (picList.size() > 0) {
            // 将位置置为中点，用来设置自动轮播
            picPager.setCurrentItem((Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % picList.size());
            // The task is created on the first call only; later calls start the same task object
            // again.
            if (autoScrollTask == null) {
                autoScrollTask = new AutoScrollBannerTask(this);
            }
            autoScrollTask.startAutoScroll();
        }
    }

    /**
     * 获取收货地址列表
     */
    private void saveScreenDensity() {
        // userId and token are read from ConfigPrefs here directly, not from the buyerUserId and
        // token fields.
        int userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        String token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("userId", userId + ""));
        params.add(new RequestParam("token", token));
        // The reply is handed to ReceivingAddressCallback, which is built with this activity.
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/receivingInfo/getReceivingInfos.do", params, new ReceivingAddressCallback(this));
    }

    /**
     * 弹出弹出框
     */
    final void applyStatusBarPadding() {
        // A new SingleButtonPopup is built on each call and replaces the one held in addressPopup;
        // backView only supplies the window, and Gravity.CENTER places the popup mid-screen.
        addressPopup = new SingleButtonPopup(this, popupClickListener);
        addressPopup.showAtLocation(backView, Gravity.CENTER, 0, 0);
    }
}
