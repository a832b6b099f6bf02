/*
 * Builds a bottom menu item in code from two children of a FrameLayout: a centred label whose top
 * compound drawable is the icon, and a small pill-shaped badge stacked over it. The constructor
 * reads the label and icon from XML attributes. Callers can then change the label colour, swap the
 * icon or set the unread count, and the count alone decides whether the badge shows.
 */
package com.pelrara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrara.R;

/**
 * Bottom menu item: icon above text (styleable ButtomMenuWithBadge, src and text) and a red
 * unread badge at the top right of the icon.
 */
public class ButtomMenuWithBadge extends FrameLayout {

    private final TextView textView;
    private final TextView badgeView;

    public ButtomMenuWithBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density converts the dp sizes below to pixels; at density 2 the badge is 32 px tall with
        // 16 px corners.
        float density = getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtomMenuWithBadge);
        textView.setText(a.getText(R.styleable.ButtomMenuWithBadge_text));
        // The icon goes through the same public setter, so it lands as the label's top compound
        // drawable; a missing src attribute gives null and no icon.
        setTextTopIamge(a.getDrawable(R.styleable.ButtomMenuWithBadge_src));
        // The TypedArray is recycled only after both attributes are read, and must not be touched
        // afterwards.
        a.recycle();
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        badgeView = new TextView(context);
        badgeView.setTextSize(10);
        badgeView.setTextColor(0xFFFFFFFF);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth((int) (16 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3B30);
        // A radius of half the 16 dp height rounds the ends fully, so a one-digit count shows as a
        // circle at the 16 dp minimum width.
        bg.setCornerRadius(8 * density);
        badgeView.setBackgroundDrawable(bg);
        badgeView.setVisibility(View.GONE);
        // The gravity centres it horizontally at the top, and the left margin then pushes it 24 dp
        // right of that centre.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = (int) (24 * density);
        addView(badgeView, lp);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextTopIamge(Drawable drawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Hides the badge for 0 or less and shows "99+" above 99.
     */
    public void setUnreadMsgCount(int count) {
        // Example: 150 shows "99+". A count of 0 or less still sets its text, but the next line
        // hides the badge.
        badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
