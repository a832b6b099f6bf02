/*
 * Click handler shared by three views of MultiPhotoSelectActivity. The folder popup layout
 * dismisses folderPopup, the confirm button calls confirmSelection, and the check switch calls
 * togglePhotoPopup. Clicks on any other view are ignored.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;

class MultiPhotoClickListener implements View.OnClickListener {
    final MultiPhotoSelectActivity activity;

    MultiPhotoClickListener(MultiPhotoSelectActivity multiPhotoSelectActivity) {
        activity = multiPhotoSelectActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.folder_popup_layout:
                activity.folderPopup.dismiss();
                return;
            case R.id.confirm_photo_select:
                activity.confirmSelection();
                return;
            case R.id.iv_check_switch:
                activity.togglePhotoPopup();
                return;
            default:
        }
    }
}
