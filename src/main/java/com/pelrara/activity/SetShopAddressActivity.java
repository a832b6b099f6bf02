/*
 * Shows and saves the shop address on the user's profile. initViews reads userId and token from
 * ConfigPrefs, looks up the cached UserInfoBean in UserInfoStore and pre-fills a multi-line field;
 * if no user is cached, it shows noUserDialog. The submit button checks addressToSave, not the
 * field text; when it is non-empty, submitAddress shows a loading popup and posts userId, token
 * and address, with the reply handled by SetShopAddressCallback. The tip popup, dialogs, handler
 * and text watcher are helper classes that receive this activity.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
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
import com.pelrara.bean.UserInfoBean;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.TextPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

public class SetShopAddressActivity extends BaseActivity implements View.OnClickListener {

    EditText addressEdit;
    ImageView clearButton;

    Button submitButton;

    /**
     * Created on the first submit and reused after that.
     */
    ToastPopup loadingDialog;
    /**
     * Read once in initViews and sent with every address update.
     */
    private String token;
    private int userId;

    /**
     * Shown when no cached user info exists for the stored userId.
     */
    SingleButtonPopup noUserDialog;
    private View.OnClickListener dialogClickListener = new SetShopAddressClickListener(this);

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new SetShopAddressHandler(this);
    private TextWatcher addressWatcher = new SetShopAddressTextWatcher(this);
    private ImageView backButton;
    private ImageView moreIcon;
    private TextView titleText;

    /**
     * The address loaded from the cached user info.
     */
    String savedAddress;

    /**
     * Creates a new popup on each call.
     */
    final void showNoUserDialog() {
        noUserDialog = new SingleButtonPopup(this, dialogClickListener);
        noUserDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    }

    TextPopup tipDialog;

    private View.OnClickListener tipClickListener = new SetShopAddressClearListener(this);

    /**
     * Creates the tip popup and its message once. The keyboard is hidden before the popup is
     * shown.
     */
    private void showAddressEmptyTip() {
        if (tipDialog == null) {
            tipDialog = new TextPopup(this, tipClickListener);
            tipDialog.setMessage("没有输入卖家号,请重新填写");
        }
        KeyboardUtils.hideKeyboard(addressEdit);
        tipDialog.showAtLocation(submitButton, Gravity.CENTER, 0, 0);
    }

    /**
     * The value that submit checks and sends. initViews sets it only when a saved address exists,
     * so it is otherwise null until set elsewhere.
     */
    String addressToSave;

    /**
     * Shows the loading popup before the request, so it is visible while the post is in progress.
     */
    private void submitAddress() {
        if (loadingDialog == null) {
            loadingDialog = new ToastPopup(AppUtils.getContext());
        }
        loadingDialog.showAtLocation(submitButton, Gravity.CENTER, 0, 0);
        updateAddress();
    }

    /**
     * Posts three fields: userId as a string, token and the address. The reply goes to
     * SetShopAddressCallback.
     */
    private void updateAddress() {
        List<RequestParam> fields = new ArrayList<RequestParam>();
        RequestParam userIdParam = new RequestParam("userId", userId + "");
        fields.add(userIdParam);
        RequestParam tokenParam = new RequestParam("token", token);
        fields.add(tokenParam);
        RequestParam telParam = new RequestParam("address", addressToSave);
        fields.add(telParam);
        OkHttpClientUtils.post("http://203.0.113.10:8282/api/user/updateAddress.do", fields,
                new SetShopAddressCallback(this));
    }

    @Override
    protected View createContentView() {
        setContentView(R.layout.accountset_address_layout);
        contentView = findViewById(R.id.rootLayout);
        submitButton = (Button)findViewById(R.id.submitButton);
        backButton = (ImageView)findViewById(R.id.backButton);
        moreIcon = (ImageView)findViewById(R.id.moreIcon);
        titleText = (TextView)findViewById(R.id.titleText);
        addressEdit = (EditText)findViewById(R.id.addressEdit);
        clearButton = (ImageView)findViewById(R.id.clearButton);
        return contentView;
    }

    @Override
    protected void initViews() {
        submitButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.GONE);
        titleText.setText("商铺地址");
        submitButton.setText("保存");
        // Multi-line with wrapping instead of horizontal scrolling, so long addresses stay
        // visible.
        addressEdit.setSingleLine(false);
        addressEdit.setHorizontallyScrolling(false);
        // The clear button starts hidden and is shown below only for a non-empty saved address.
        clearButton.setVisibility(View.GONE);

        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        String userIdStr = String.valueOf(userId);
        UserInfoStore userInfoStore = UserInfoStore.getInstance();
        // The cache is looked up with userId converted to a string.
        UserInfoBean userInfo = userInfoStore.getUserInfo(userIdStr);
        if (userInfo != null) {
            savedAddress = userInfo.address;
            if (TextUtils.isEmpty(savedAddress)) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
                addressToSave = savedAddress;
            }
            addressEdit.setText(savedAddress);
            if (!TextUtils.isEmpty(savedAddress)) {
                // Moves the cursor to the end of the pre-filled address.
                addressEdit.setSelection(savedAddress.length());
            }
        } else {
            showNoUserDialog();
        }
    };

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // The watcher is added only after initViews has set the initial text.
        addressEdit.addTextChangedListener(addressWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.clearButton:
                // Only empties the field; the clear button's visibility and addressToSave are not
                // changed here.
                addressEdit.setText("");
                break;
            case R.id.submitButton:
                // An empty or null addressToSave shows the tip instead of sending a request.
                if (TextUtils.isEmpty(addressToSave)) {
                    showAddressEmptyTip();
                } else {
                    KeyboardUtils.hideKeyboard(addressEdit);
                    submitAddress();
                }
                break;
        }

    }
}
