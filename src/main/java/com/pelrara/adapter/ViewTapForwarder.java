/*
 * Forwards a view tap on one pager page to the PhotoPagerAdapter's tap callback with the captured
 * position; the coordinates are ignored.
 */
package com.pelrara.adapter;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ViewTapForwarder implements PhotoViewAttacher.OnViewTapListener {

    final PhotoPagerAdapter owner;
    private final int position;

    ViewTapForwarder(PhotoPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onViewTap(View view, float v, float v1) {
        // A null callback drops the tap.
        if (owner.tapCallback != null) {
            owner.tapCallback.onPageTapped(position);
        }
    }
}
