/*
 * Shows short toasts from any thread. On the thread named "main" the toast is shown directly; on
 * any other thread the work is posted to the activity's UI thread. showCenteredToast follows the
 * same path and centres the toast on screen.
 */
package com.pelrara.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Activity activity, String msg){

        if (Thread.currentThread().getName().equals("main")) {

            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();

            return;
        }

        activity.runOnUiThread(new ToastRunnable(activity,msg));
    }

    public static void showCenteredToast(Activity activity, String message) {
    	
    	if (Thread.currentThread().getName().equals("main")) {

            Toast toast = Toast.makeText(activity, message,Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            return;
        }
    	
    	activity.runOnUiThread(new CenteredToastRunnable(activity,message));
    }
}
