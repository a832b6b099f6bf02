/*
 * Full-screen popup base like ActionPopupWindow, but with the AnimCenter animation and no stored
 * activity. Each constructor creates the content view, sets up the window, then calls initViews,
 * so createView can read clickListener and items where they were given.
 */
package com.pelrara.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelrara.R;

import java.util.List;

public abstract class BottomPopupWindow extends PopupWindow implements View.OnTouchListener {

    protected View contentView;
    protected View.OnClickListener clickListener;
    protected List<String> items;

    protected abstract View createView();

    protected abstract void initViews();

    /**
     * Requires contentView. The window fills the screen with a partly transparent background, and
     * touches on the content view go to onTouch.
     */
    protected void setupWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimCenter);
        setBackgroundDrawable(new ColorDrawable(0xa41c1c1c));
        contentView.setOnTouchListener(this);
    }

    public BottomPopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        clickListener = listener;
        contentView = createView();
        setupWindow();
        initViews();
    }

    public BottomPopupWindow(Activity activity, View.OnClickListener listener, List<String> items) {
        super(activity);
        clickListener = listener;
        this.items = items;
        contentView = createView();
        setupWindow();
        initViews();
    }

    /**
     * Here clickListener and items stay null, so createView and initViews must handle their
     * absence.
     */
    public BottomPopupWindow(Context context) {
        super(context);
        contentView = createView();
        setupWindow();
        initViews();
    }

}
