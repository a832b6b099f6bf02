/*
 * Handles the photo source popup on the goods re-edit screen, dismissing it first. The album
 * option opens multi-photo selection for a result under request code 100, and the camera option
 * starts the camera.
 */
package com.pelrara.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.MultiPhotoSelectActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * <p>
 * 弹窗回调
 */
class SellerReeditUploadGoodsClickListener implements View.OnClickListener {

    final SellerReeditUploadGoodsActivity activity;

    SellerReeditUploadGoodsClickListener(SellerReeditUploadGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.picPopup.dismiss();

        switch (v.getId()) {

            case R.id.album_option_dialog_photo_album:
                Bundle bundle = new Bundle();
                // The activity's current photos go along as a Serializable extra, so their type
                // must be Serializable.
                bundle.putSerializable("album_select_bundle", activity.photos);
                //是否是求购
                bundle.putBoolean("buyer_release_need_goods_flag", true);
                Intent intent = new Intent(activity, MultiPhotoSelectActivity.class);
                intent.putExtras(bundle);
                // The result returns to the activity's onActivityResult under request code 100,
                // which must match there.
                activity.startActivityForResult(intent, 100);
                activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.anim_alpha_dummy);
                break;

            case R.id.album_option_dialog_photo_camera:
                NavigationUtils.startCamera(activity);
                break;

        }

    }
}
