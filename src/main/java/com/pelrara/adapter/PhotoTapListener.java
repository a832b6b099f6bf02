/*
 * Forwards a photo tap to the ZoomImagePagerAdapter's tap callback, reporting the real list index
 * rather than the endless page index; the coordinates are ignored.
 */
package com.pelrara.adapter;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {

    final ZoomImagePagerAdapter owner;
    private final int realPosition;

    PhotoTapListener(ZoomImagePagerAdapter owner, int realPosition) {
        this.owner = owner;
        this.realPosition = realPosition;
    }

    @Override
    public void onPhotoTap(View view, float v, float v1) {
        // A null callback drops the tap.
        if (owner.tapCallback != null) {
            owner.tapCallback.onPageTapped(realPosition);
        }
    }
}
