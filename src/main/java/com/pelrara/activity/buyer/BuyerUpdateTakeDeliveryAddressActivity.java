/*
 * Edits one delivery address passed in under "address_update_bundle". It prefills the name, phone
 * and address inputs and can pull a name and number from the contacts app. It can post either the
 * edited fields or a set-default request, each with the stored user id, token and the address's
 * receiveingInfoId. Both requests are asynchronous, and their results go to same-package callbacks
 * built with this activity. finishWithResult returns RESULT_OK with no data, which the address
 * list screen takes as a reason to reload after its request 200.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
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
import com.pelrara.bean.TakeDeliveryAddressInfoBean;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.PhoneUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

// 更新地址
public class BuyerUpdateTakeDeliveryAddressActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView backButton;
    private ImageView rightIcon;
    private TextView titleView;

    EditText nameInput;
    private ImageView contactsButton;
    private EditText phoneInput;
    EditText addressInput;
    private Button saveButton;
    
    private String receiverName;
    private String phone;
    private String address;
    
    private Button setDefaultButton;
    private Button deleteButton;
    
    /**
     * Set once in initViews; it supplies the prefilled values and the receiveingInfoId used by
     * both requests.
     */
    private TakeDeliveryAddressInfoBean addressInfo;
    
    /**
     * Read from ConfigPrefs once in initViews, together with token, and sent with every request.
     */
    private int userId;
    private String token;
    
    SingleButtonPopup addressPopup;
    
    /**
     * The lint suppression covers a non-static Handler; this one is constructed with a reference
     * to the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerUpdateTakeDeliveryAddressHandler(this);
    
    // 弹窗的事件监听器
    private View.OnClickListener popupListener = new BuyerUpdateTakeDeliveryAddressClickListener(this);
    private TextWatcher nameWatcher = new BuyerUpdateTakeDeliveryAddressNameWatcher(this);
    private TextWatcher addressWatcher = new BuyerUpdateTakeDeliveryAddressPhoneWatcher(this);

    @Override
    protected View createContentView() {

        setContentView(R.layout.activity_buyer_update_take_delivery_address);

        contentView = findViewById(R.id.content_view);

        // title view
        backButton = (ImageView) findViewById(R.id.left_button);
        rightIcon = (ImageView) findViewById(R.id.right_button);
        titleView = (TextView) findViewById(R.id.title);
        
        contactsButton = (ImageView) findViewById(R.id.contacts);
        saveButton = (Button) findViewById(R.id.confirm);
        
        nameInput = (EditText) findViewById(R.id.name_input);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        addressInput = (EditText) findViewById(R.id.address_input);
        
        deleteButton = (Button)findViewById(R.id.delete_address);
        setDefaultButton = (Button)findViewById(R.id.set_default);

        return contentView;
    }

    /**
     * The extras must carry the address bean with non-null name, phone and address, because each
     * value is dereferenced here. Each setSelection places the cursor at the length of the value
     * it prefilled.
     */
    @Override
    protected void initViews() {
        backButton.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        titleView.setText("更改收货地址");
        
        userId = ConfigPrefs.getInt(AppUtils.getContext(), "userId");
        token = ConfigPrefs.getString(AppUtils.getContext(), "token");
        
        // Lets the address input wrap onto several lines instead of scrolling sideways.
        addressInput.setSingleLine(false);
        addressInput.setHorizontallyScrolling(false);
        
        Bundle bundle = getIntent().getExtras();
        addressInfo = (TakeDeliveryAddressInfoBean)bundle.getSerializable("address_update_bundle");
        nameInput.setText(addressInfo.name);
        nameInput.setSelection(addressInfo.name.length());
        phoneInput.setText(PhoneUtils.formatPhone(addressInfo.phone));
        phoneInput.setSelection(addressInfo.phone.length());
        addressInput.setText(addressInfo.address);
        addressInput.setSelection(addressInfo.address.length());

    }

    @Override
    protected void initData() {

        backButton.setOnClickListener(this);
        contactsButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        setDefaultButton.setOnClickListener(this);
        
        nameInput.addTextChangedListener(nameWatcher);
        addressInput.addTextChangedListener(addressWatcher);
    }

    /**
     * Request 100 is the contact pick. The first row of the returned contact gives the display
     * name and contact id. The phone table is then queried by that id, and its first number, with
     * spaces removed (for example "12 34 56" becomes "123456"), fills the phone input. The
     * keyboard then opens on the address input.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:

                switch (requestCode) {
                    case 100:
                        // 点击事件，选中某个用户显示在界面上面

                        Uri contactData = data.getData();
                        ContentResolver resolver = getContentResolver();
                        Cursor cursor = resolver.query(contactData, null, null, null, null);
                        cursor.moveToFirst();
                        int nameId = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                        String name = cursor.getString(nameId);
                        nameInput.setText(name);
                        String contactId = cursor.getString(columnIndex);
                        // The contact cursor is closed before the phone query, and the phone
                        // cursor is closed after use.
                        cursor.close();
                        Cursor phone = resolver.query(Phone.CONTENT_URI, null,
                                Phone.CONTACT_ID + " = " + contactId, null, null);
                        // Only the first number is used; a contact with no number leaves the phone
                        // input as it was.
                        if (phone.moveToFirst()) {
                            String number = phone.getString(phone
                                    .getColumnIndex(Phone.NUMBER));
                            number = number.replaceAll(" ", "");
                            phoneInput.setText(number);
                            KeyboardUtils.showKeyboard(addressInput);
                        }
                        phone.close();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contacts:
                // 点击事件--->从通信录中选取用户
                Intent intent2 = new Intent(Intent.ACTION_PICK,
                        Contacts.CONTENT_URI);
                startActivityForResult(intent2,
                        100);
                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                break;

            case R.id.confirm:
                // 点击事件--->保存修改后的收货地址
                receiverName = nameInput.getText().toString().trim();
                phone = phoneInput.getText().toString().trim();
                address = addressInput.getText().toString().trim();
                
                // Saves only when all three trimmed values are non-empty. Otherwise the first
                // empty value, in the order name, phone, address, gets the keyboard, with a toast
                // for name or phone. For example, a filled name with a blank phone shows the phone
                // toast even if the address is blank too.
                if (!TextUtils.isEmpty(receiverName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
                    saveAddress();
                } else if (TextUtils.isEmpty(receiverName)) {
                    ToastUtils.showToast(this, "收货人姓名不能为空");
                    KeyboardUtils.showKeyboard(nameInput);
                } else if (!TextUtils.isEmpty(receiverName) && TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                    KeyboardUtils.showKeyboard(phoneInput);
                } else if (!TextUtils.isEmpty(receiverName) && !TextUtils.isEmpty(phone) && TextUtils.isEmpty(address)) {
                    KeyboardUtils.showKeyboard(addressInput);
                }
                
                break;

            case R.id.left_button:
                finish();
                break;
                
            case R.id.delete_address:
                ToastUtils.showToast(this, "删除地址");
                break;
                
            case R.id.set_default:
                setDefaultAddress();
                break;
        }

    }
    
    /**
     * Sets RESULT_OK without an intent; the list screen uses only the result code to decide
     * whether to reload.
     */
    final void finishWithResult(){
        setResult(Activity.RESULT_OK);
        finish();
    }
    
    /**
     * Builds a new single-button popup on each call and centres it on screen; its clicks go to
     * popupListener.
     */
    final void saveScreenDensity(){
        addressPopup = new SingleButtonPopup(this, popupListener);
        addressPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    }
    
    /**
     * Sends the trimmed values captured in onClick, so it must run after those fields are set; the
     * address id is sent under receiveingInfoId.
     */
    private void saveAddress(){
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("userId", userId+""));
        params.add(new RequestParam("token", token));
        params.add(new RequestParam("address", address));
        params.add(new RequestParam("name", receiverName));
        params.add(new RequestParam("phone", phone));
        params.add(new RequestParam("receiveingInfoId", addressInfo.receiveingInfoId + ""));
        OkHttpClientUtils.postAsync("http://203.0.113.10:8282/app/receivingInfo/edit.do", params, new BuyerUpdateTakeDeliveryAddressStateCallback(this));
    }
    
    /**
     * Identifies the address only by user, token and receiveingInfoId, so any unsaved edits in the
     * inputs are not included.
     */
    private void setDefaultAddress(){
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("userId", userId+""));
        params.add(new RequestParam("token", token));
        params.add(new RequestParam("receiveingInfoId", addressInfo.receiveingInfoId + ""));
        
        OkHttpClientUtils.postAsync("http://203.0.113.10:8282/app/receivingInfo/setDefaultReceivingInfo.do", params, new BuyerUpdateTakeDeliveryAddressRetryCallback(this));
    }
}
