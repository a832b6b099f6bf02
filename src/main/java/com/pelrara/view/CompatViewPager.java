/*
 * A ViewPager that, below API 11, manages its parent's touch interception during a drag. While the
 * finger has moved more horizontally than vertically the parent is kept from intercepting, and
 * vertical drags are handed back to it. From API 11 on, touches pass straight to the ViewPager.
 */
package com.pelrara.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CompatViewPager extends ViewPager {

	private float downX;
	private float downY;

	public CompatViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CompatViewPager(Context context) {
		this(context, null);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // API 11 以下：横向滑动时禁止父容器拦截触摸事件
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // Each gesture starts with interception blocked, and the down point is saved
                    // as the origin for the direction test.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float currentX = ev.getX();
                    float currentY = ev.getY();
                    float dx = currentX - downX;
                    float dy = currentY - downY;
                    // Compares the total displacement from the down point, not per-move steps. A
                    // drag 30 px right and 10 px down keeps the parent blocked; 10 px right and 30
                    // px down lets the parent intercept.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                }
            }
        }
		return super.dispatchTouchEvent(ev);
	}
}
