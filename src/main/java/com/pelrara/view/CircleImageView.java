/*
 * Draws the ImageView's centre-cropped content clipped to the largest circle that fits the view,
 * then strokes the border over the circle's edge. The border width and colour are read once in the
 * constructor and kept in the stroke paint, whose width also turns the border on or off.
 */
package com.pelrara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelrara.R;

/**
 * Round ImageView (center crop) with an optional border: styleable CircleImageView, border_width
 * and border_color.
 */
public class CircleImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        // The width is 0 when unset, which onDraw takes to mean no border; the colour defaults to
        // opaque black.
        borderPaint.setStrokeWidth(a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0));
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, 0xFF000000));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        clipPath.reset();
        // Example: a 100 by 80 view gives centre (50, 40) and radius 40, so the image is cut to a
        // circle touching the top and bottom edges.
        clipPath.addCircle(cx, cy, r, Path.Direction.CW);
        // The save and restore pair limits the clip, so the border drawn afterwards is not
        // clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        float w = borderPaint.getStrokeWidth();
        if (w > 0) {
            // The radius is pulled in by half the stroke width because a stroke straddles its
            // path; a 4 px border on radius 40 is drawn at 38 and stays inside the view.
            canvas.drawCircle(cx, cy, r - w / 2, borderPaint);
        }
    }
}
