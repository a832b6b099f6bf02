package com.pelrara.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints a translucent status bar: a view of the status bar's height at the top of the decor
 * view, hidden until tinting is enabled.
 */
public class SystemBarTintHelper {

    private final SystemBarConfig config;
    private final View statusBarView;

    public SystemBarTintHelper(Activity activity) {
        config = new SystemBarConfig(activity);
        statusBarView = new View(activity);
        statusBarView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getInsetTop(false), Gravity.TOP));
    }

    public void setTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    public void setTintResource(int res) {
        statusBarView.setBackgroundResource(res);
    }

    public SystemBarConfig getConfig() {
        return config;
    }
}
