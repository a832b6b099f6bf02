/*
 * Shows and saves the phone number displayed on the user's profile. initViews reads the token and
 * userId from ConfigPrefs, looks up the cached UserInfoBean in UserInfoStore and pre-fills the
 * field; if no cached user is found, it shows bindDialog instead. The submit button sends
 * currentPhone, not the field's text directly; initViews seeds currentPhone with the saved number.
 * A non-empty currentPhone causes a loading popup and a post of userId, token and phone handled by
 * SetPhoneAccountCallback, while an empty one shows a tip popup.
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

public class SetPhoneAccountActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneEdit;
    ImageView clearButton;

    Button submitButton;

    /**
     * Created on the first submit and reused after that.
     */
    ToastPopup loadingDialog;

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new SetPhoneAccountHandler(this);

    SingleButtonPopup bindDialog;

    private View.OnClickListener dialogClickListener = new SetPhoneAccountClickListener(this);

    /**
     * Both are read once in initViews and sent with every update request.
     */
    private String token;
    private int userId;

    private TextWatcher phoneWatcher = new SetPhoneAccountTextWatcher(this);

    /**
     * The number loaded from the cached user info, or null when no user was found.
     */
    String savedPhone;

    private ImageView backButton;
    private ImageView moreIcon;
    private TextView titleText;

    /**
     * The value that submit checks and sends. It stays null when the cached number is empty, so
     * submit then shows the empty-number tip.
     */
    String currentPhone;

    /**
     * Sends three form fields: userId as a string, token and the new phone number. The reply goes
     * to SetPhoneAccountCallback.
     */
    private void updatePhone(final String tel) {
        List<RequestParam> fields = new ArrayList<RequestParam>();
        RequestParam userIdParam = new RequestParam("userId", userId + "");
        fields.add(userIdParam);
        RequestParam tokenParam = new RequestParam("token", token);
        fields.add(tokenParam);
        RequestParam telParam = new RequestParam("phone", tel);
        fields.add(telParam);
        OkHttpClientUtils.post("http://203.0.113.10:8282/api/user/updatePhone4show.do", fields,
                new SetPhoneAccountCallback(this));
    }

    /**
     * Creates a new popup on every call and shows it centred over the screen.
     */
    final void showBindDialog() {
        bindDialog = new SingleButtonPopup(this, dialogClickListener);
        bindDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    }

    TextPopup tipDialog;

    private View.OnClickListener tipClickListener = new SetPhoneAccountClearListener(this);

    /**
     * The tip popup and its message are created once. The keyboard is hidden first so it does not
     * cover the popup.
     */
    private void showPhoneEmptyTip() {
        if (tipDialog == null) {
            tipDialog = new TextPopup(this, tipClickListener);
            tipDialog.setMessage("没有输入手机号,请重新填写");
        }
        KeyboardUtils.hideKeyboard(phoneEdit);
        tipDialog.showAtLocation(submitButton, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the loading popup, then posts currentPhone.
     */
    private void submitPhone() {
        if (loadingDialog == null) {
            loadingDialog = new ToastPopup(AppUtils.getContext());
        }
        loadingDialog.showAtLocation(submitButton, Gravity.CENTER, 0, 0);

        updatePhone(currentPhone);
    }

    @Override
    protected View createContentView() {
        setContentView(R.layout.accountset_phone_layout);
        contentView = findViewById(R.id.rootLayout);
        submitButton = (Button)findViewById(R.id.submitButton);
        backButton = (ImageView)findViewById(R.id.backButton);
        moreIcon = (ImageView)findViewById(R.id.moreIcon);
        titleText = (TextView)findViewById(R.id.titleText);
        phoneEdit = (EditText)findViewById(R.id.phoneEdit);
        clearButton = (ImageView)findViewById(R.id.clearButton);
        return contentView;
    }

    @Override
    protected void initViews() {
        submitButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.GONE);
        titleText.setText("手机号设置");
        submitButton.setText("保存");
        // User info is looked up with userId as a string key, so the stored int must match the
        // cache key.
        UserInfoStore userInfoStore = UserInfoStore.getInstance();
        token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        String userIdStr = String.valueOf(userId);
        UserInfoBean userInfo = userInfoStore.getUserInfo(userIdStr);
        if (userInfo != null) {
            savedPhone = userInfo.phone4show;
            // The clear button is shown only when there is a saved number, and only then is
            // currentPhone seeded from it.
            if (TextUtils.isEmpty(savedPhone)) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
                currentPhone = savedPhone;
            }
            phoneEdit.setText(savedPhone);
            if (!TextUtils.isEmpty(savedPhone)) {
                // Places the cursor after the last character of the pre-filled number.
                phoneEdit.setSelection(savedPhone.length());
            }
        } else {
            showBindDialog();
        }
    };

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // The text watcher is added after initViews has filled the field.
        phoneEdit.addTextChangedListener(phoneWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            // Empties the field and hides the clear button; currentPhone is not changed here.
            case R.id.clearButton:
                phoneEdit.setText("");
                clearButton.setVisibility(View.GONE);
                break;
            case R.id.submitButton:
                // The check uses currentPhone, not the field's text.
                if (TextUtils.isEmpty(currentPhone)) {
                    showPhoneEmptyTip();
                } else {
                    KeyboardUtils.hideKeyboard(phoneEdit);
                    submitPhone();
                }
                break;
        }

    }
}
