/*
 * Installs a freshly loaded photo list in MultiPhotoSelectActivity. Photos already in
 * selectedPhotos get their check flag set first, so the adapter receives beans that already
 * reflect earlier picks. The grid then scrolls back to the top.
 */
package com.pelrara.activity;

import com.pelrara.bean.PhotoInfoBean;

import java.util.ArrayList;

class PhotoListLoadCallback implements PhotoInfoListCallback {
    final MultiPhotoSelectActivity activity;

    PhotoListLoadCallback(MultiPhotoSelectActivity multiPhotoSelectActivity) {
        activity = multiPhotoSelectActivity;
    }

    @Override
    public void onPhotoListLoaded(ArrayList<PhotoInfoBean> photos) {
        for (PhotoInfoBean photoInfoBean : photos) {
            if (activity.selectedPhotos.contains(photoInfoBean)) {
                photoInfoBean.setCheckFlag(true);
            }
        }
        // While showCamera is set, the list is also copied into pendingPhotos and the flag is
        // cleared, so later loads leave that copy alone.
        if (activity.showCamera) {
            activity.pendingPhotos = new ArrayList<PhotoInfoBean>(photos);
            activity.showCamera = false;
        }
        activity.allPhotos = photos;
        activity.photoAdapter.setItems(photos);
        activity.photoGrid.smoothScrollToPosition(0);
    }
}
