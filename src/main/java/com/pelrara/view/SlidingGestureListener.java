/*
 * Gesture callback for a sliding layout that reports a scroll as handled only when its horizontal
 * distance is at least its vertical distance.
 */
package com.pelrara.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SlidingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SlidingLayout slidingLayout;
    
    SlidingGestureListener(SlidingLayout layout) {
        this.slidingLayout = layout;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return(Math.abs(distanceX) >= Math.abs(distanceY));
    }
}
