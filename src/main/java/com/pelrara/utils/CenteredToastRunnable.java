/*
 * When run, shows a short toast centred on the screen, using an activity and message fixed at
 * construction.
 */
package com.pelrara.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

class CenteredToastRunnable implements Runnable {
    private final Activity activity;
    private final String message;

    CenteredToastRunnable(Activity activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public void run() {
        // Toast creation needs a thread with a Looper, so this must run on the main thread.
        Toast t = Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }
}
