/*
 * Mirrors FirstGridFlyRunnable in the other direction. It aims at the last visible cell of
 * selectedGrid, passes typeGrid to startFlyAnimation, and marks the item's index selected in
 * typeAdapter.
 */
package com.pelrara.activity;

import android.view.View;
import android.widget.ImageView;

class SecondGridFlyRunnable implements Runnable {
    private final ImageView imageView;
    private final String imageUrl;
    final RegisterStepFourActivity activity;
    private final int index;
    private final int[] startLocation;

    SecondGridFlyRunnable(RegisterStepFourActivity registerstepfouractivity, ImageView imageview, int[] ai, String s, int i) {
        activity = registerstepfouractivity;
        imageView = imageview;
        startLocation = ai;
        imageUrl = s;
        index = i;
    }

    @Override
    public void run() {
        // The end point is measured when the runnable runs. Any exception is printed, and then
        // nothing is animated or marked.
        try {
            int[] ai = new int[2];
            int i = activity.selectedGrid.getLastVisiblePosition();
            View view = activity.selectedGrid.getChildAt(i);
            view.getLocationInWindow(ai);
            int[] endLocation = ai;
            activity.startFlyAnimation(imageView, startLocation, endLocation, imageUrl, activity.typeGrid);
            activity.typeAdapter.setSelected(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
