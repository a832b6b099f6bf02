/*
 * Handles the add-photo popup of the delivery confirmation screen. After the popup closes, the
 * album option opens MultiPhotoSelectActivity for a result and the camera option starts the camera
 * through NavigationUtils.
 */
package com.pelrara.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.MultiPhotoSelectActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * @Description 照片选择事件监听器
 */
class ConfirmPhotoPickClickListener implements View.OnClickListener {

    final SellerConfirmSendDeliveryActivity activity;

    ConfirmPhotoPickClickListener(SellerConfirmSendDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addPopup.dismiss();
        switch (v.getId()) {
            case R.id.album_option_dialog_photo_album:
                //打开多图选择
                Bundle bundle = new Bundle();
                // Passes the current photo list and a flag marking this as a logistics receipt
                // selection. The result returns to the activity's onActivityResult under request
                // code 100.
                bundle.putSerializable("album_select_bundle", activity.photos);
                bundle.putBoolean("logistics_receipt_flag", true);
                Intent intent = new Intent(activity, MultiPhotoSelectActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 100);
                activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_left_out);
                break;
            case R.id.album_option_dialog_photo_camera:
                //打开相机
                NavigationUtils.startCamera(activity);
                break;
            default:
                break;
        }
    }
}
