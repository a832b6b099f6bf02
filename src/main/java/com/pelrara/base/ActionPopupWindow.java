/*
 * Base for full-screen popups whose content comes from a subclass. The Activity constructors store
 * their arguments, call createView, set up the window, then call initViews, so createView can
 * already read clickListener, activity and items.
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

public abstract class ActionPopupWindow extends PopupWindow implements View.OnTouchListener {

	protected View contentView;

	protected Activity activity;

	protected View.OnClickListener clickListener;

    protected List<String> items;

    protected abstract View createView();

    protected abstract void initViews();
    
    /**
     * Requires contentView to be set already. The window fills the screen, takes focus, uses the
     * AnimBottom style and a partly transparent ARGB background.
     */
    protected void setupWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xa41c1c1c));
        contentView.setOnTouchListener(this);
        
    }

	/**
	 * Builds nothing: contentView, activity, clickListener and items stay null, and setupWindow is
	 * never called.
	 */
	public ActionPopupWindow(Context context) {
		super(context);
	}

    public ActionPopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        clickListener = listener;
        this.activity = activity;
        contentView = createView();
        setupWindow();
        initViews();
    }

    public ActionPopupWindow(Activity activity, View.OnClickListener listener, List<String> items) {
        super(activity);
        clickListener = listener;
        this.items = items;
        this.activity = activity;
        contentView = createView();
        setupWindow();
        initViews();
    }

}
