/*
 * A FrameLayout that centers its first child on the point given to setCenter, ignoring gravity and
 * margins; only child 0 is ever positioned.
 */
package com.pelrara.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
	private int centerX;
	private int centerY;

	public BubbleLayout(Context context) {
		super(context);
	}

	public void setCenter(int cx, int cy) {
		centerX = cx;
		centerY = cy;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		View child = getChildAt(0);
		if (child != null &&
				View.GONE != child.getVisibility()) {
			int cw = child.getMeasuredWidth();
			int ch = child.getMeasuredHeight();
			// Example: center (100, 50) with a 40x20 child gives bounds 80,40 to 120,60.
			child.layout((int) (centerX - cw / 2.0f),
					(int) (centerY - ch / 2.0f),
					(int) (cw / 2.0f + centerX), (int) (ch / 2.0f + centerY));
		}
	}

}
