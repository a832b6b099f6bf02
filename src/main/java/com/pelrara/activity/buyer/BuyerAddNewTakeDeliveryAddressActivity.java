/*
 * Collects a consignee name, phone number and address and posts them to the server as a new
 * delivery address for the signed-in user. createContentView binds the views. initViews configures
 * them and reads the stored user id and token, and initData attaches the listeners, so each step
 * relies on the views found before it. The contact picker fills the name and phone from the device
 * contacts through onActivityResult. The save button trims and checks the three fields before
 * saveAddress sends them, with BuyerAddAddressOperationCallback receiving the reply.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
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
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyerAddNewTakeDeliveryAddressActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private Button saveButton;
    private ImageView contactPickerButton;
    private ImageView moreButton;
    /**
     * Package-private, as are addressEdit, savingPopup, choicePopup and handler, so other classes
     * in this package can reach them.
     */
    EditText nameEdit;
    private EditText phoneEdit;
    private TextView titleView;
    private String address;
    private String name;
    private String phone;
    /**
     * Created once in initViews with the application context and shown while saveAddress's request
     * is in flight; this class never dismisses it.
     */
    ToastPopup savingPopup;
    SingleButtonPopup choicePopup;
    /**
     * Built around this activity; the handler-leak lint warning is suppressed for it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerAddNewTakeDeliveryAddressHandler(this);

    EditText addressEdit;
    /**
     * Read from ConfigPrefs once in initViews and sent with every save request, so a change to the
     * stored login after that is not seen by this screen.
     */
    private int userId;
    private String token;
    private View.OnClickListener popupClickListener =
            new BuyerAddAddressLoginListener(this);
    private TextWatcher nameWatcher = new BuyerAddAddressInputWatcher(this);
    private TextWatcher addressWatcher = new BuyerAddAddressTextWatcher(this);

    @Override
    protected View createContentView() {
        setContentView(R.layout.activity_buyer_add_new_take_delivery_address);
        this.contentView = findViewById(R.id.layout_root_content);
        this.backButton = (ImageView) findViewById(R.id.iv_title_back);
        this.moreButton = (ImageView) findViewById(R.id.iv_title_more);
        this.titleView = (TextView) findViewById(R.id.tv_title_bar_text);
        this.contactPickerButton = (ImageView) findViewById(R.id.iv_pick_contact);
        this.saveButton = (Button) findViewById(R.id.btn_save_address);
        this.nameEdit = (EditText) findViewById(R.id.et_consignee_name);
        this.phoneEdit = (EditText) findViewById(R.id.et_consignee_phone);
        this.addressEdit = (EditText) findViewById(R.id.et_consignee_address);
        return this.contentView;
    }

    @Override
    protected void initViews() {
        this.backButton.setVisibility(View.VISIBLE);
        this.moreButton.setVisibility(View.GONE);
        this.saveButton.setVisibility(View.VISIBLE);
        this.saveButton.setText("保存");
        this.titleView.setText("添加收货地址");
        this.userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        this.token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        // Turning off single-line mode and horizontal scrolling lets a long address wrap onto
        // several lines instead of scrolling sideways.
        this.addressEdit.setSingleLine(false);
        this.addressEdit.setHorizontallyScrolling(false);
        this.savingPopup = new ToastPopup(AppUtils.getContext());
        this.savingPopup.setMessage("正在保存");
    }

    @Override
    protected void initData() {
        this.backButton.setOnClickListener(this);
        this.contactPickerButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.nameEdit.addTextChangedListener(this.nameWatcher);
        this.addressEdit.addTextChangedListener(this.addressWatcher);
    }

    /**
     * Reports RESULT_OK to the activity that started this one and closes this screen.
     */
    final void finishSaved() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds a fresh SingleButtonPopup on each call, wired to popupClickListener, and centres it
     * on the window with the back button used only as the anchor view.
     */
    final void finishWithResult() {
        this.choicePopup = new SingleButtonPopup(this, popupClickListener);
        this.choicePopup.showAtLocation(this.backButton, Gravity.CENTER, 0, 0);
    }

    private void saveAddress() {
        // The progress popup goes up before the request starts; dismissing it is left to whatever
        // handles the reply.
        this.savingPopup.showAtLocation(this.backButton, Gravity.CENTER, 0, 0);
        List<RequestParam> requestParams = new ArrayList<>();
        // The numeric user id is sent as its decimal string, e.g. 42 becomes "42"; name, phone and
        // address are the trimmed values captured in onClick.
        requestParams.add(new RequestParam("userId", new StringBuilder(String.valueOf(this.userId)).toString()));
        requestParams.add(new RequestParam("token", this.token));
        requestParams.add(new RequestParam("address", this.address));
        requestParams.add(new RequestParam("name", this.name));
        requestParams.add(new RequestParam("phone", this.phone));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/receivingInfo/save.do", requestParams,
                new BuyerAddAddressOperationCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful pick is handled, and a cancelled picker leaves the fields untouched;
        // super is called in every case.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Must match the request code passed to startActivityForResult in onClick.
                    case 100:
                        // Fill in the picked contact's name and its first phone number
                        Uri data = intent.getData();
                        ContentResolver contentResolver = getContentResolver();
                        // The returned Uri points at one contact, so its first row carries the
                        // display name and the id used to look up phone numbers.
                        Cursor cursor = contentResolver.query(data, null, null, null, null);
                        cursor.moveToFirst();
                        String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                        String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                        cursor.close();
                        this.nameEdit.setText(displayName);
                        // Phones are looked up by contact id; when the contact has several, only
                        // the first row returned is used.
                        Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, "contact_id = " + contactId, null, null);
                        // A contact with no phone number leaves the phone field as it was and does
                        // not raise the keyboard.
                        if (phoneCursor.moveToFirst()) {
                            // Spaces are stripped from the stored number, so "138 0000 0000" is
                            // entered as "13800000000"; the keyboard then opens on the address
                            // field.
                            this.phoneEdit.setText(phoneCursor.getString(phoneCursor.getColumnIndex("data1")).replaceAll(" ", ""));
                            KeyboardUtils.showKeyboard(this.addressEdit);
                        }
                        phoneCursor.close();
                        break;
                }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                return;
            case R.id.iv_pick_contact:
                // Opens the system contact picker; the result comes back through onActivityResult
                // with request code 100.
                startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 100);
                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                return;
            case R.id.btn_save_address:
                // Values are trimmed first, so a field of only spaces counts as empty and leading
                // or trailing spaces are never sent.
                this.name = this.nameEdit.getText().toString().trim();
                this.phone = this.phoneEdit.getText().toString().trim();
                this.address = this.addressEdit.getText().toString().trim();
                // Checks run in name, phone, address order; the first empty field gets the
                // keyboard, and only the name check returns early.
                if (TextUtils.isEmpty(this.name)) {
                    ToastUtils.showToast(this, "收货人姓名不能为空");
                    KeyboardUtils.showKeyboard(this.nameEdit);
                    return;
                }
                // There is no return here, but the later checks both require a non-empty phone, so
                // an empty phone never reaches saveAddress.
                if (!TextUtils.isEmpty(this.name) && TextUtils.isEmpty(this.phone)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                    KeyboardUtils.showKeyboard(this.phoneEdit);
                }
                // An empty address only raises the keyboard on that field, with no toast.
                if (!TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(this.phone) && TextUtils.isEmpty(this.address)) {
                    KeyboardUtils.showKeyboard(this.addressEdit);
                }
                // Only when all three trimmed fields are non-empty is the request sent.
                if (!TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(this.phone) && !TextUtils.isEmpty(this.address)) {
                    saveAddress();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
