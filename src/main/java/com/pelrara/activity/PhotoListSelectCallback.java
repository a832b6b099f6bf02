/*
 * Shows a loaded photo list in PhotoSelectActivity by giving it to photoAdapter and scrolling the
 * grid back to the first row. Unlike PhotoListLoadCallback, it sets no check flags and keeps no
 * copy.
 */
package com.pelrara.activity;

import com.pelrara.bean.PhotoInfoBean;

import java.util.ArrayList;

class PhotoListSelectCallback implements PhotoInfoListCallback {
    final PhotoSelectActivity activity;

    PhotoListSelectCallback(PhotoSelectActivity photoSelectActivity) {
        activity = photoSelectActivity;
    }

    @Override
    public void onPhotoListLoaded(ArrayList<PhotoInfoBean> photos) {
        activity.photoAdapter.setItems(photos);
        activity.photoGrid.smoothScrollToPosition(0);
    }
}
