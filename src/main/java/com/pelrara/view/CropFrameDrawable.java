/*
 * Paints a crop frame over its bounds: a one-dp rectangle along the edges, then eight three-dp
 * strokes, two per corner, each running cornerSize inward along an edge. Colour and style are set
 * once in the constructor, and draw changes only the stroke width. Alpha and colour filter act on
 * the same single paint. The corner getters let a caller size the handle touch areas from the same
 * 20 dp value.
 */
package com.pelrara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Crop frame: a thin white border of the bounds with a thick handle at each corner. The corner
 * size is also the touch area of the handles.
 */
public class CropFrameDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerSize;
    private final float density;

    public CropFrameDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, for example 60 px at density 3.
        cornerSize = (int) (20 * density);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int getCornerWidth() {
        return cornerSize;
    }

    public int getCornerHeight() {
        return cornerSize;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        paint.setStrokeWidth(density);
        canvas.drawRect(r, paint);
        // The width is set again on every draw because the border above used one dp on the same
        // paint.
        paint.setStrokeWidth(3 * density);
        int c = cornerSize;
        // Each segment takes four values (start x, start y, end x, end y). There are two segments
        // per corner, in the order top left, top right, bottom left, bottom right.
        float[] lines = {
                r.left, r.top, r.left + c, r.top, r.left, r.top, r.left, r.top + c,
                r.right, r.top, r.right - c, r.top, r.right, r.top, r.right, r.top + c,
                r.left, r.bottom, r.left + c, r.bottom, r.left, r.bottom, r.left, r.bottom - c,
                r.right, r.bottom, r.right - c, r.bottom, r.right, r.bottom, r.right, r.bottom - c };
        canvas.drawLines(lines, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
