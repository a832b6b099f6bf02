package com.pelrara.view;

/**
 * Result of the password input built by PasswordInputBuilder.
 */
public interface InputDialogListener {

    void onInput(String password);

    void onCancel();
}
