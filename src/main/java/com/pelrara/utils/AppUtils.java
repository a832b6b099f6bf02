/*
 * Static helpers that reach application-wide state held by BaseApplication and BaseActivity: the
 * app Context and its Resources, the main-thread Handler and thread id, and the current activity.
 * Unit conversion and screen sizes read display metrics. The thread helpers use the one shared
 * Handler to run, delay or cancel work on the main thread, so cancelRunnable can remove only what
 * runDelayed or runOnUiThread posted through it.
 */
package com.pelrara.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.pelrara.base.BaseActivity;
import com.pelrara.base.BaseApplication;

/**
 * 与应用有关的工具类
 */
public class AppUtils {
    /**
     * dp转px
     */
    public static int dipToPx(float dpVal) {
        // applyDimension returns a float and the cast truncates it: 10 dp at density 2.75 gives
        // 27.5, which is returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                getResources().getDisplayMetrics());
    }

    public static int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    public static void runOnUiThread(Runnable runnable) {
        int currentThreadId = Process.myTid();
        long mainThreadId = getMainThreadId();
        // On the main thread the runnable runs inline and finishes before this call returns. From
        // any other thread it is queued and runs later.
        if (currentThreadId == mainThreadId) {
            runnable.run();
        } else {
            // 如果不在主线程中执行，就借助handler，抛到主线程中执行
            getMainHandler().post(runnable);
        }
    }

    public static void runDelayed(Runnable runnable, int delay) {
        getMainHandler().postDelayed(runnable, delay);
    }

    public static int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28, one more than dipToPx returns.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    public static Resources getResources() {
        Context ctx = AppUtils.getContext();
        return ctx.getResources();
    }

    public static void cancelRunnable(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    public static Activity getCurrentActivity() {
        return BaseActivity.getCurrentActivity();
    }

    public static Handler getMainHandler() {
        return BaseApplication.getMainHandler();
    }

    public static long getMainThreadId() {
        return BaseApplication.getMainThreadId();
    }
}
