/*
 * Builds the ScrollView's only child in code. It is a vertical layout whose first row is a frame
 * holding the zoom view with the head view on top, followed by the content view, and each part is
 * inflated only if its attribute names a layout. The first layout with a non-zero header height
 * records the header size. After that, a downward drag at scroll position 0 resizes both the zoom
 * view and the header frame by half the drag distance, keeping the aspect ratio. A release with
 * the zoom view stretched starts zoomBack, and a new touch down stops it.
 */
package com.pelrara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelrara.R;

/**
 * ScrollView with a header whose zoom view grows when pulled down at the top and springs back on
 * release. Styleable PullToZoomScrollView names the layouts of the zoom view, the head view laid
 * over it and the content below.
 */
public class PullToZoomScrollView extends ScrollView {

    static final String TAG = "PullToZoomScrollView";
    static final Interpolator sInterpolator = new DecelerateInterpolator(2);

    View zoomView;
    ViewGroup headerContainer;
    /**
     * Header size recorded at the first layout where it is non-zero; 0 means not yet measured and
     * blocks zooming.
     */
    int headerHeight;
    int headerWidth;
    private final ZoomBackRunnable zoomBack = new ZoomBackRunnable(this);
    /**
     * -1 means no drag start yet, so the move case takes the first move's y when this view did not
     * get the down event.
     */
    private float startY = -1;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        root.addView(headerContainer);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToZoomScrollView);
        zoomView = inflate(a, R.styleable.PullToZoomScrollView_scrollZoomView, headerContainer);
        inflate(a, R.styleable.PullToZoomScrollView_scrollHeadView, headerContainer);
        inflate(a, R.styleable.PullToZoomScrollView_scrollContentView, root);
        a.recycle();
        addView(root);
    }

    /**
     * Returns null and adds nothing when the attribute is absent. Otherwise it inflates with the
     * parent only to get fitting layout params, then attaches the view explicitly.
     */
    private static View inflate(TypedArray a, int index, ViewGroup parent) {
        int id = a.getResourceId(index, 0);
        if (id == 0) {
            return null;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        parent.addView(view);
        return view;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only the first non-zero size is kept, because later layouts would see the header already
        // stretched by a pull.
        if (headerHeight == 0) {
            headerHeight = headerContainer.getHeight();
            headerWidth = headerContainer.getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            zoomBack.stop();
            startY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (startY < 0) {
                startY = ev.getY();
            }
            // Half the finger travel is added, so a 200 px pull on a 300 px header asks for 400.
            int height = headerHeight + (int) ((ev.getY() - startY) / 2);
            // Zooming happens only at the very top and only for pulls below the start point. An
            // upward drag gives a smaller height and falls through to normal scrolling.
            if (zoomView != null && headerHeight > 0 && getScrollY() == 0 && height >= headerHeight) {
                FrameLayout.LayoutParams zoomParams = (FrameLayout.LayoutParams) zoomView.getLayoutParams();
                zoomParams.height = height;
                // The width scales with the height to keep the header's aspect ratio: a 720 by 300
                // header pulled to 400 becomes 960 wide.
                zoomParams.width = headerWidth * height / headerHeight;
                zoomParams.gravity = 17;
                zoomView.setLayoutParams(zoomParams);
                ViewGroup.LayoutParams headerParams = headerContainer.getLayoutParams();
                headerParams.height = height;
                headerContainer.setLayoutParams(headerParams);
                // Consuming the move stops the ScrollView from scrolling while zooming.
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            startY = -1;
            // zoomBack starts only when the zoom view extends past the recorded header height.
            if (zoomView != null && zoomView.getBottom() > headerHeight) {
                zoomBack.start(200);
            }
            break;
        }
        return super.onTouchEvent(ev);
    }
}
