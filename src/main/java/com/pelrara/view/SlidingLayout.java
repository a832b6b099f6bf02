/*
 * Hands horizontal drags of the front view to a ViewDragHelper, which keeps the view's left edge
 * between minus range and 0. Each position change recomputes status from that edge and tells the
 * listener when it moves between closed, sliding and open. On release the helper settles the view
 * fully open or fully closed, and computeScroll drives the settling frame by frame.
 * onFinishInflate must run before layout or touch because both use the children it picks, and
 * onLayout recomputes range from the back view on every pass.
 */
package com.pelrara.view;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-to-reveal list row. The first child holds the menu at its right, the last child is the
 * front view that slides left over it by the menu's width.
 */
public class SlidingLayout extends FrameLayout {

    public enum Status {
        Open, Close, Sliding
    }

    private final ViewDragHelper dragHelper;
    private final GestureDetectorCompat gestureDetector;
    private View backView;
    private View frontView;
    /**
     * Menu width in pixels: the furthest the front view may slide left.
     */
    private int range;
    private Status status = Status.Close;
    private SlidingLayoutListener listener;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        gestureDetector = new GestureDetectorCompat(context, new SlidingGestureListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backView = getChildAt(0);
        // With a single child, both fields point to the same view.
        frontView = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Keeps the front view's offset across layouts.
        int offset = frontView.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        // The menu is the back view's content, which may sit at the right of a wider back view.
        range = backView.getWidth();
        if (backView instanceof ViewGroup && ((ViewGroup) backView).getChildCount() > 0) {
            // Example: a 400 px back view whose first child starts at 250 gives a range of 150.
            range -= ((ViewGroup) backView).getChildAt(0).getLeft();
        }
        // FrameLayout's layout puts the front view back at its resting place, so the saved offset
        // is reapplied; without this, an open row would snap closed on any relayout.
        frontView.offsetLeftAndRight(offset);
    }

    public View getFrontView() {
        return frontView;
    }

    public void setOnSlidingListener(SlidingLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Animated, the listener hears the close as the front view moves; otherwise it hears it only
     * with notify.
     */
    public void close(boolean animate, boolean notify) {
        if (animate) {
            // smoothSlideViewTo returns true while movement remains. Status and listener then
            // change through onViewPositionChanged as computeScroll advances the slide.
            if (dragHelper.smoothSlideViewTo(frontView, 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Offsetting by minus its left edge puts the view at 0 from wherever it was. This
            // bypasses the helper, so onViewPositionChanged is not called.
            frontView.offsetLeftAndRight(-frontView.getLeft());
            status = Status.Close;
            if (notify && listener != null) {
                listener.onSlideClose(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides, so taps still reach the children and only a drag it captures is
        // taken over.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A horizontal scroll keeps the list from taking the gesture.
        if (gestureDetector.onTouchEvent(event)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every
        // event.
        return true;
    }

    @Override
    public void computeScroll() {
        // true means the settling is not finished, so another frame is scheduled.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the front view can be dragged; the back view stays in place beneath it.
            return child == frontView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range tells the helper the front view can move horizontally; range is
            // still 0 before the first layout.
            return range;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example: with range 150, a drag to left 40 is held at 0 and one to -200 is held at
            // -150.
            return Math.max(-range, Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            Status old = status;
            // Only the exact end positions count as Close and Open; every position between them is
            // Sliding.
            status = left == 0 ? Status.Close : left == -range ? Status.Open : Status.Sliding;
            if (listener == null || old == status) {
                return;
            }
            if (status == Status.Close) {
                listener.onSlideClose(SlidingLayout.this);
            } else if (status == Status.Open) {
                listener.onSlideOpen(SlidingLayout.this);
            } else if (old == Status.Close) {
                listener.onSlideStart(SlidingLayout.this);
            } else {
                listener.onSlideEnd(SlidingLayout.this);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any leftward fling opens and any rightward fling closes. With no velocity, the row
            // opens past half the range: with range 150, a release at -80 opens and at -70 closes.
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -range / 2);
            if (dragHelper.settleCapturedViewAt(open ? -range : 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(SlidingLayout.this);
            }
        }
    }
}
