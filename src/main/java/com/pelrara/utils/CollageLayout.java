/*
 * Supplies the item-count limits and the top-left offset of each collage slot, keyed by how many
 * items are drawn and the item's index. getOffsets dispatches to one calculator per count from 1
 * to 4. Offsets grow with drawableSize and the gap fraction thumbnailGap, and any count or index
 * outside the handled cases gives (0, 0).
 */
package com.pelrara.utils;

public class CollageLayout {
	
    private static final float[][] angles = {
        new float[] {360f},
        new float[] {45f, 360f},
        new float[] {120f, 0f, -120f},
        new float[] {90f, 180f, -90f, 0f},
        new float[] {144f, 72f, 0f, -72f, -144f}
    };
    
    private static final float[][] scales = {
        new float[] {0.9f, 0.9f},
        new float[] {0.50f, 0.65f},
        new float[] {0.45f, 0.80f},
        new float[] {0.45f, 0.91f},
        new float[] {0.38f, 0.80f},
    };
	
    public static int getLayoutCountFive() {
        // the maximum count is 5.
        return 5;
    }

    /**
     * CollageDrawer uses this limit to cap how many bitmaps it draws.
     */
    public static int getLayoutCountFour() {
        return 4;
    }
    
    public static float[] getOffsets(int layoutCount, int index, float drawableSize,
    		float thumbnailGap) {
        float[] offsets;
        switch (layoutCount) {
            case 1:
                // With a single item the index is 0, so both offsets are 0 and the tile sits at
                // the origin.
                offsets = calcUniformOffsets(index, drawableSize, thumbnailGap);
                break;
            case 2:
                offsets = calcOffsetsC(index, drawableSize, thumbnailGap);
                break;
            case 3:
                offsets = calcOffsetsB(index, drawableSize, thumbnailGap);
                break;
            case 4:
                offsets = calcOffsetsA(index, drawableSize, thumbnailGap);
                break;
            default:
                // A count of 0 or above 4 places every item at the origin.
                offsets = new float[] {0, 0};
        }
        return offsets;
    }
    
    private static final float[] calcUniformOffsets(int index, float drawableSize,
    		float thumbnailGap) {
        float offsetX = index * drawableSize;
        float offsetY = index * drawableSize;
        return new float[] {offsetX, offsetY};
    }

    private static final float[] calcOffsetsC(int index, float drawableSize,
    		float thumbnailGap) {
        float offsetX;
        float offsetY;
        switch (index) {
            case 0:
                offsetX = 0;
                offsetY = 0;
                break;
            case 1:
                // Tile 1 moves right by (1 + gap) half-boxes: drawableSize 100 and gap 0.1 give
                // 55.
                offsetX = (index + thumbnailGap) * drawableSize * 0.5f;
                offsetY = 0;
                break;
            default:
                offsetX = 0;
                offsetY = 0;
                break;
        }
        return new float[] {offsetX, offsetY};
    }
    
    /**
     * For three items, tile 0 at the origin is the full-height left tile and tiles 1 and 2 are
     * stacked in the right column.
     */
    private static final float[] calcOffsetsB(int index, float drawableSize,
    		float thumbnailGap) {
        float offsetX;
        float offsetY;
        switch (index) {
            case 0:
                offsetX = 0;
                offsetY = 0;
                break;
            case 1:
                offsetX = (index + thumbnailGap) * drawableSize * 0.5f;
                offsetY = 0;
                break;
            case 2:
                // Here index - 1 is 1, so tile 2 goes to the lower right, with x and y both equal
                // to tile 1's x: 55 for size 100 and gap 0.1.
                offsetX = (index - 1 + thumbnailGap) * drawableSize * 0.5f;
                offsetY = (index - 1 + thumbnailGap) * drawableSize * 0.5f;
                break;
            default:
                offsetX = 0;
                offsetY = 0;
                break;
        }
        return new float[] {offsetX, offsetY};
    }
    
    /**
     * Four items form a two by two grid filled column by column: tile 0 top left, tile 1 bottom
     * left, tile 2 top right, tile 3 bottom right.
     */
    private static final float[] calcOffsetsA(int index, float drawableSize, 
    		float thumbnailGap) {
        float offsetX;
        float offsetY;
        switch (index) {
            case 0:
                offsetX = 0;
                offsetY = 0;
                break;
            case 1:
                offsetX = 0;
                offsetY = (index + thumbnailGap) * drawableSize * 0.5f;
                break;
            case 2:
                offsetX = (index - 1 + thumbnailGap) * drawableSize * 0.5f;
                offsetY = 0;
                break;
            case 3:
                offsetX = (index - 2 + thumbnailGap) * drawableSize * 0.5f;
                offsetY = (index - 2 + thumbnailGap) * drawableSize * 0.5f;
                break;
            default:
                offsetX = 0;
                offsetY = 0;
                break;
        }
        return new float[] {offsetX, offsetY};
    }
}
