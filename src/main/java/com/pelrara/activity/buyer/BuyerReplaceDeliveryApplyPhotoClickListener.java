/*
 * Handles the buttons of the photo source popup on the delivery-instead screen. The album button
 * opens MultiPhotoSelectActivity with the current selection, and the camera button starts the
 * camera through NavigationUtils. The popup is closed for every click, including buttons that
 * match no case.
 */
package com.pelrara.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.MultiPhotoSelectActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * 照片点击事件处理
 *
 */
class BuyerReplaceDeliveryApplyPhotoClickListener implements View.OnClickListener {

    final BuyerReplaceSendDeliveryApplyActivity activity;

    BuyerReplaceDeliveryApplyPhotoClickListener(BuyerReplaceSendDeliveryApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoPopup.dismiss();
        switch (view.getId()) {
            case R.id.album_option_dialog_photo_album:
                Bundle bundle = new Bundle();
                // Passes the current selection so the picker receives it. The list must be
                // Serializable for putSerializable.
                bundle.putSerializable("album_select_bundle", activity.selectedPhotos);
                bundle.putBoolean("buyer_release_need_goods_flag", true);
                Intent intent = new Intent(activity, MultiPhotoSelectActivity.class);
                intent.putExtras(bundle);
                // Request code 0x64 (100) is the value the activity's onActivityResult gets back
                // with the picker's result.
                activity.startActivityForResult(intent, 0x64);
                activity.overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            case R.id.album_option_dialog_photo_camera:
                NavigationUtils.startCamera(activity);
                break;
        }
    }
}
