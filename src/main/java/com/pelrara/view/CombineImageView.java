package com.pelrara.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.pelrara.utils.CollageDrawer;

import java.util.ArrayList;

/**
 * Draws up to four thumbnails as one square collage at the top left, as large as the view's
 * shorter side.
 */
public class CombineImageView extends View {

    private ArrayList<Bitmap> bitmaps;

    public CombineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSquareImageBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CollageDrawer.drawCollage(canvas, Math.min(getWidth(), getHeight()), bitmaps, 0.05f);
    }
}
