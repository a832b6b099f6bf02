/*
 * Forwards a photo tap on one page to the PhotoPagerAdapter's tap callback, using the position
 * captured when the page was created; the tap coordinates are ignored.
 */
package com.pelrara.adapter;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapForwarder implements PhotoViewAttacher.OnPhotoTapListener {

    final PhotoPagerAdapter owner;
    private final int position;

    PhotoTapForwarder(PhotoPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onPhotoTap(View view, float v, float v1) {
        // Read when the tap happens; a null callback drops the tap.
        if (owner.tapCallback != null) {
            owner.tapCallback.onPageTapped(position);
        }
    }
}
