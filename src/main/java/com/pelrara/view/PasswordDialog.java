/*
 * Shows the given view as the sole content of a dialog tied to the activity.
 */
package com.pelrara.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Untitled dialog hosting the withdraw password view.
 */
public class PasswordDialog extends Dialog {

    public PasswordDialog(Activity activity, View content) {
        super(activity);
        // This must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }
}
