/*
 * Forwards a view tap to the ZoomImagePagerAdapter's tap callback with the real list index; the
 * coordinates are ignored.
 */
package com.pelrara.adapter;

import android.view.View;

class ViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {

    final ZoomImagePagerAdapter owner;
    private final int realPosition;

    ViewTapListener(ZoomImagePagerAdapter owner, int realPosition) {
        this.owner = owner;
        this.realPosition = realPosition;
    }

    @Override
    public void onViewTap(View view, float v, float v1) {
        // A null callback drops the tap.
        if (owner.tapCallback != null) {
            owner.tapCallback.onPageTapped(realPosition);
        }
    }
}
