/*
 * Runnable that starts the fly animation of a tapped item toward the last visible cell of
 * typeGrid, passing selectedGrid as the grid argument, and then marks the item's index selected in
 * selectedAdapter.
 */
package com.pelrara.activity;

import android.view.View;
import android.widget.ImageView;

class FirstGridFlyRunnable implements Runnable {
    private final ImageView imageView;
    private final String imageUrl;
    final RegisterStepFourActivity activity;
    private final int index;
    private final int[] startLocation;

    FirstGridFlyRunnable(RegisterStepFourActivity registerstepfouractivity, ImageView imageview, int[] ai, String s, int i) {
        activity = registerstepfouractivity;
        imageView = imageview;
        startLocation = ai;
        imageUrl = s;
        index = i;
    }

    @Override
    public void run() {
        // The end point is measured when run() executes, not when the runnable is built. Any
        // exception is printed, and both the animation and the selection step are then skipped.
        try {
            int[] ai = new int[2];
            int i = activity.typeGrid.getLastVisiblePosition();
            View view = activity.typeGrid.getChildAt(i);
            view.getLocationInWindow(ai);
            int[] endLocation = ai;
            activity.startFlyAnimation(imageView, startLocation, endLocation, imageUrl, activity.selectedGrid);
            activity.selectedAdapter.setSelected(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
