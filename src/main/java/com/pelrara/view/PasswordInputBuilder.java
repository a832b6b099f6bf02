/*
 * Holds the amount, activity and listener, and builds a new vertical layout from them on each
 * build call. The builder itself is registered as the password field's text watcher and as the
 * cancel button's click listener, so both routes end at the single InputDialogListener. Nothing
 * here dismisses a dialog that hosts the view.
 */
package com.pelrara.view;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the withdraw password view: the amount, a six-digit password field and a cancel button.
 * The sixth digit reports the password to the listener; cancel reports onCancel.
 */
public class PasswordInputBuilder implements TextWatcher, View.OnClickListener {

    private final String amount;
    private final Activity activity;
    private final InputDialogListener listener;

    public PasswordInputBuilder(String amount, Activity activity, InputDialogListener listener) {
        this.amount = amount;
        this.activity = activity;
        this.listener = listener;
    }

    public View build() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp of padding on every side, converted to pixels with the screen density.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("请输入提现密码");
        layout.addView(title);
        TextView amountText = new TextView(activity);
        // The amount string is shown exactly as given, after a yuan sign; it is not formatted or
        // checked here.
        amountText.setText("提现金额：¥" + amount);
        layout.addView(amountText);
        EditText passwordEdit = new EditText(activity);
        // Numeric password input masks the digits. The length filter caps the text at six
        // characters, so a seventh digit is dropped.
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        passwordEdit.addTextChangedListener(this);
        layout.addView(passwordEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button cancelButton = new Button(activity);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        layout.addView(cancelButton);
        return layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a length of exactly 6 fires. The listener is called each time the text becomes six
        // digits, including retyping the last digit after a delete, and shorter input reports
        // nothing.
        if (s.length() == 6) {
            listener.onInput(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        // Every click here is a cancel, because the cancel button is the only view given this
        // listener.
        listener.onCancel();
    }
}
