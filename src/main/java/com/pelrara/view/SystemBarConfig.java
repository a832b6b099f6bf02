/*
 * Reads the window's status, action and navigation bar heights once, at construction, from the
 * platform's dimension resources and the activity's theme, then serves them as top and bottom
 * insets in pixels.
 */
package com.pelrara.view;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * System bar sizes of an activity's window. The bottom inset is the navigation bar height only
 * while the navigation bar is translucent.
 */
public class SystemBarConfig {

    private final int statusBarHeight;
    private final int actionBarHeight;
    private final int navigationBarHeight;

    SystemBarConfig(Activity activity) {
        Resources res = activity.getResources();
        statusBarHeight = getDimension(res, "status_bar_height");
        TypedValue tv = new TypedValue();
        // Zero when the theme does not resolve actionBarSize; otherwise the attribute's complex
        // dimension is converted to pixels with the display metrics.
        actionBarHeight = activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)
                ? TypedValue.complexToDimensionPixelSize(tv.data, res.getDisplayMetrics()) : 0;
        boolean translucentNavigation = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        navigationBarHeight = translucentNavigation ? getDimension(res, "navigation_bar_height") : 0;
    }

    private static int getDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // An identifier of 0 means the platform has no dimension of that name, so the height
        // counts as 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public int getInsetTop(boolean withActionBar) {
        return statusBarHeight + (withActionBar ? actionBarHeight : 0);
    }

    public int getInsetBottom() {
        return navigationBarHeight;
    }
}
