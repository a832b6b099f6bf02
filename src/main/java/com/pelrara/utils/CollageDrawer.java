/*
 * Draws up to four bitmaps into a square region of a canvas as one collage. Each bitmap is
 * stretched to boxSize by boxSize and then shrunk by a per-slot factor from calcScale. A copy of
 * the result is drawn at the slot offset that CollageLayout.getOffsets returns for the same count
 * and index.
 */
package com.pelrara.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

public class CollageDrawer {
	
    /**
     * Returns a new ARGB_8888 bitmap of the same size with the source drawn at the origin, or null
     * for null input.
     */
    private static Bitmap copyBitmap(Bitmap bitmap) {
        Bitmap newBitmap = null;
        if (bitmap != null) {
            newBitmap = Bitmap.createBitmap(bitmap.getWidth(), 
            		bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }
        return newBitmap;
    }
    
    public final static void drawCollage(Canvas canvas, int boxSize, 
    		List<Bitmap> bitmapList, float thumbnailGap) {
        if (bitmapList != null) {
            // Bitmaps past the fourth are ignored, and an empty list draws nothing.
            final int drawableCount = 
            		Math.min(bitmapList.size(), CollageLayout.getLayoutCountFour());
            drawCollageItems(canvas, boxSize, bitmapList, drawableCount, thumbnailGap);
        }
    }
    
    private final static void drawCollageItems(Canvas canvas, int boxSize, 
    		List<Bitmap> bitmapList, int drawableCount, float thumbnailGap) {
        if (bitmapList != null) {
            for (int index = 0; index < drawableCount; index++) {
            	Bitmap bitmap = bitmapList.get(index);
                Matrix step1 = new Matrix();
                // Fits the bitmap to an exact boxSize square without keeping its aspect ratio: a
                // 200 by 100 bitmap with boxSize 100 is scaled by 0.5 and 1.0.
                step1.postScale(boxSize / (float) bitmap.getWidth(), 
                		boxSize / (float) bitmap.getHeight());
                Matrix step2 = new Matrix();
                float[] scale = calcScale(drawableCount, index, thumbnailGap);
                step2.postScale(scale[0], scale[1]);
                // postConcat applies step2 after step1, so the drawn tile measures boxSize times
                // the slot factors.
                step1.postConcat(step2);
                // Saving and restoring keeps each translate local, so the offsets of earlier tiles
                // do not add up.
                canvas.save();
                float[] offsets = 
                		CollageLayout.getOffsets(drawableCount, index, boxSize, thumbnailGap);
                canvas.translate(offsets[0], offsets[1]);
                canvas.drawBitmap(copyBitmap(Bitmap.createBitmap(bitmap, 0, 0, 
                        bitmap.getWidth(), bitmap.getHeight(), step1, true)), 0, 0, null);
                canvas.restore();
            }
        }
    }
    
    /**
     * Returns the horizontal and vertical factors for one slot. With gap g a half-slot factor is
     * (1 - g/2)/2: g = 0.1 gives 0.475, so the tile is 47.5 px wide when boxSize is 100. Unlisted
     * counts or indexes leave both factors at 0.
     */
    private static float[] calcScale(int drawableCount, int index, float thumbnailGap) {
        float[] scale = new float[2];
        switch (drawableCount) {
            case 1:
                scale[0] = 1f;
                scale[1] = 1f;
                break;
            case 2:
                switch (index) {
                    case 0:
                    case 1:
                        scale[0] = (1 - thumbnailGap / 2) / 2;
                        scale[1] = 1f;
                        break;
                }
                break;
            // With three items, tile 0 keeps the full height in one half, and tiles 1 and 2 are
            // quarter-size in both directions.
            case 3:
                switch (index) {
                    case 0:
                        scale[0] = (1 - thumbnailGap / 2) / 2;
                        scale[1] = 1f;
                        break;
                    case 1:
                    case 2:
                        scale[0] = (1 - thumbnailGap / 2) / 2;
                        scale[1] = (1 - thumbnailGap / 2) / 2;
                        break;
                }
                break;
            case 4:
                switch (index) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        scale[0] = (1 - thumbnailGap / 2) / 2;
                        scale[1] = (1 - thumbnailGap / 2) / 2;
                        break;
                }
                break;
        }
        return scale;
    }
}
