/*
 * Mirrors a photo's check state into the activity's selectedPhotos list. It then publishes the
 * list size in the static selectedCount and asks the activity to refresh its selection views.
 */
package com.pelrara.activity;

import com.pelrara.adapter2.PhotoCheckCallback;
import com.pelrara.bean.PhotoInfoBean;

class PhotoCheckListener implements PhotoCheckCallback {
    final MultiPhotoSelectActivity activity;

    PhotoCheckListener(MultiPhotoSelectActivity multiPhotoSelectActivity) {
        activity = multiPhotoSelectActivity;
    }

    @Override
    public void onPhotoChecked(PhotoInfoBean photoInfoBean, boolean z) {
        if (z) {
            // The contains test keeps a photo from being listed twice if it is checked again.
            // Removing a photo that is not in the list changes nothing.
            if (!activity.selectedPhotos.contains(photoInfoBean)) {
                activity.selectedPhotos.add(photoInfoBean);
            }
        } else {
            activity.selectedPhotos.remove(photoInfoBean);
        }
        MultiPhotoSelectActivity.selectedCount = activity.selectedPhotos.size();
        activity.updateSelectionViews();
    }
}
