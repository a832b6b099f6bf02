/*
 * Keeps two centres in screen coordinates: stickCenter, fixed by setTouchPosition, and dragCenter,
 * moved by each touch. While outOfRange is false, onDraw joins a stick circle that shrinks with
 * distance to the full-size drag circle, using a path of two quadratic curves through their
 * midpoint. Once a move passes maxRange, the flag stays set until setTouchPosition clears it, and
 * only the drag circle is drawn. setTouchPosition has to run before a drag so that both centres
 * start at the same point.
 */
package com.pelrara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Draggable red unread bubble drawn over the whole window in screen coordinates. While the drag
 * stays within range a shrinking stick circle is joined to it; a release beyond the range makes
 * the bubble disappear (listener.onPointChanged with its centre), a release within it springs
 * back and then reports endState to the listener.
 */
public class RedBadgeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final PointF stickCenter = new PointF();
    private final PointF dragCenter = new PointF();
    private final float radius;
    /**
     * Distance in pixels at which the link breaks: 80 dp, for example 240 px at density 3.
     */
    private final float maxRange;
    private int statusBarHeight;
    private String text = "";
    private boolean outOfRange;
    /**
     * Set on a release beyond the range; onDraw then draws nothing until setTouchPosition resets
     * it.
     */
    private boolean disappeared;
    ZoomListener listener;
    /**
     * Set to false as each spring-back starts; the return without the spring reports true to the
     * listener instead.
     */
    boolean endState;

    public RedBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        radius = 10 * density;
        maxRange = 80 * density;
        paint.setColor(0xFFFF3B30);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNumber(int number) {
        // Only the text changes and no redraw is requested, so the new number appears at the next
        // invalidate.
        text = number > 99 ? "99+" : String.valueOf(number);
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setTouchPosition(float x, float y) {
        stickCenter.set(x, y);
        // A new touch clears both flags, so a badge that vanished or broke away is drawn linked
        // again.
        outOfRange = false;
        disappeared = false;
        moveTo(x, y);
    }

    public void setOnRedBadgeDisappearListener(ZoomListener listener) {
        this.listener = listener;
    }

    public void moveTo(float x, float y) {
        dragCenter.set(x, y);
        invalidate();
    }

    private float distance() {
        return (float) Math.hypot(dragCenter.x - stickCenter.x, dragCenter.y - stickCenter.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (disappeared) {
            return;
        }
        canvas.save();
        // Everything is shifted up by the status bar height, because both centres are raw screen
        // coordinates.
        canvas.translate(0, -statusBarHeight);
        float d = distance();
        if (!outOfRange) {
            // The stick circle shrinks linearly to 30 % of the radius at maxRange; at half the
            // range, r is radius * 0.65.
            float r = radius * (1 - 0.7f * Math.min(d, maxRange) / maxRange);
            canvas.drawCircle(stickCenter.x, stickCenter.y, r, paint);
            // At zero distance there is no direction for the normal, and dividing by d would give
            // NaN.
            if (d > 0) {
                // Unit normal of the line between the centres.
                float nx = (stickCenter.y - dragCenter.y) / d, ny = (dragCenter.x - stickCenter.x) / d;
                float mx = (stickCenter.x + dragCenter.x) / 2, my = (stickCenter.y + dragCenter.y) / 2;
                path.reset();
                // The outline runs along one side from the stick circle's edge to the drag
                // circle's edge, across the drag circle and back along the other side. Both curves
                // bend through the midpoint, which pinches the link in the middle.
                path.moveTo(stickCenter.x + nx * r, stickCenter.y + ny * r);
                path.quadTo(mx, my, dragCenter.x + nx * radius, dragCenter.y + ny * radius);
                path.lineTo(dragCenter.x - nx * radius, dragCenter.y - ny * radius);
                path.quadTo(mx, my, stickCenter.x - nx * r, stickCenter.y - ny * r);
                path.close();
                canvas.drawPath(path, paint);
            }
        }
        canvas.drawCircle(dragCenter.x, dragCenter.y, radius, paint);
        canvas.drawText(text, dragCenter.x, dragCenter.y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            moveTo(event.getRawX(), event.getRawY());
            // Once set, outOfRange stays true for the rest of the gesture, even if the finger
            // comes back.
            if (distance() > maxRange) {
                outOfRange = true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (!outOfRange) {
                endState = false;
                // Animates a value from 0 to 1, and the overshoot interpolator pushes it past 1
                // before it settles.
                ValueAnimator animator = ValueAnimator.ofFloat(1f);
                // New PointF copies of the centres are passed, so later touches do not move the
                // animation's end points.
                animator.addUpdateListener(new BadgeAnimatorUpdateListener(this, new PointF(dragCenter.x, dragCenter.y),
                        new PointF(stickCenter.x, stickCenter.y)));
                animator.addListener(new BadgeAnimatorEndListener(this));
                animator.setInterpolator(new OvershootInterpolator(4));
                animator.setDuration(500);
                animator.start();
            } else if (distance() > maxRange) {
                disappeared = true;
                invalidate();
                if (listener != null) {
                    listener.onPointChanged(dragCenter);
                }
            } else {
                // Dragged out and back: returns to the start without the spring.
                moveTo(stickCenter.x, stickCenter.y);
                if (listener != null) {
                    // Reports true at once, because no animator is started on this path.
                    listener.onStateChanged(true);
                }
            }
            break;
        }
        // Consuming every event keeps the whole drag coming to this view.
        return true;
    }
}
