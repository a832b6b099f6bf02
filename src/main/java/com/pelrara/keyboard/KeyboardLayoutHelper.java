/*
 * Resizes the activity's content when the soft keyboard covers part of the window. attach creates
 * a helper that listens for layout passes on the first child of android.R.id.content. On each pass
 * it compares the visible window height with the last one seen and, if it changed, sets that
 * child's height.
 */
package com.pelrara.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.pelrara.utils.AppUtils;

/**
 * 用于监听键盘状态的类，若弹出键盘调整界面布局，关闭键盘还原界面布局
 *
 */
public class KeyboardLayoutHelper {

    private int lastVisibleHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    @SuppressWarnings("deprecation")
    private KeyboardLayoutHelper(Activity activity) {
        // Requires the content frame to have a child, so attach must be called after
        // setContentView.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    final void adjustLayout() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            final int displayHeight = contentView.getRootView().getHeight();
            // Example: on a 1920-pixel display where dipToPx(20) gives 60, a visible height of
            // 1000 gives hidden 860. That is over 480, so the height becomes 1060. With the
            // keyboard closed, hidden stays small and the height is the full 1920.
            final int hiddenHeight = displayHeight - visibleHeight - AppUtils.dipToPx(20.0F);
            if (hiddenHeight > displayHeight / 4) {
                contentParams.height = displayHeight - hiddenHeight;
            } else {
                contentParams.height = displayHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    public static void attach(Activity activity) {
        new KeyboardLayoutHelper(activity);
    }


    /**
     * 获取窗口可见区域的高度
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
