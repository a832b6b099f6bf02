/*
 * Keeps the photo grid of MultiPhotoSelectActivity in step with selection changes reported by
 * index or by path. If the photo's position is on screen, its cell switches between the selected
 * and default badge and gains or loses a grey multiply tint. Whether or not the photo is visible,
 * its bean's check flag is set to the new state.
 */
package com.pelrara.activity;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.pelrara.R;
import com.pelrara.popup.SelectionCallback;

class MultiPhotoCheckListener implements SelectionCallback {
    final MultiPhotoSelectActivity activity;

    MultiPhotoCheckListener(MultiPhotoSelectActivity multiPhotoSelectActivity) {
        activity = multiPhotoSelectActivity;
    }

    @Override
    public void onIndexSelected(int index, boolean flag) {
        // Grid children exist only for visible rows, so the child index is the position minus the
        // first visible position. For example, with rows 12 to 20 on screen, index 15 is child 3.
        int start = activity.photoGrid.getFirstVisiblePosition();
        if ((index <= activity.photoGrid.getLastVisiblePosition()) && (index >= start)) {
            View view = activity.photoGrid.getChildAt(index - start);
            ImageView imageview = (ImageView) view.findViewById(R.id.imageView);
            ImageView imageview1 = (ImageView) view.findViewById(R.id.ro_below);
            if (flag) {
                imageview1.setImageResource(R.drawable.pip_list_irt_selected);
                // Multiplying by 0xff888888 scales every colour channel by 0x88/0xff, about 53%,
                // which dims the checked photo.
                imageview.setColorFilter(0xff888888, android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                imageview1.setImageResource(R.drawable.pip_list_irt_default);
                imageview.clearColorFilter();
            }
            activity.allPhotos.get(index).setCheckFlag(flag);
        } else {
            activity.allPhotos.get(index).setCheckFlag(flag);
        }
    }

    @Override
    public void onNameSelected(String path, boolean flag) {
        int start = activity.photoGrid.getFirstVisiblePosition();
        int end = activity.photoGrid.getLastVisiblePosition();
        // The range test runs on the index found in allPhotos. A result of -1 means the path is
        // not there, fails the test, and is looked up in pendingPhotos instead.
        int index = activity.indexOfPath(activity.allPhotos, path);
        if ((index <= end) && (index >= start)) {
            View view = activity.photoGrid.getChildAt(index - start);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            ImageView imageView1 = (ImageView) view.findViewById(R.id.ro_below);
            if (flag) {
                imageView1.setImageResource(R.drawable.pip_list_irt_selected);
                imageView.setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
            } else {
                imageView1.setImageResource(R.drawable.pip_list_irt_default);
                imageView.clearColorFilter();
            }
            activity.allPhotos.get(index).setCheckFlag(flag);
        } else if (index == -1) {
            index = activity.indexOfPath(activity.pendingPhotos, path);
            activity.pendingPhotos.get(index).setCheckFlag(flag);
        } else {
            activity.allPhotos.get(index).setCheckFlag(flag);
        }
    }
}
