/*
 * Handles the re-edit screen's photo source popup, which closes on every click. The album option
 * opens MultiPhotoSelectActivity with the current photoList. The camera option hands off to
 * NavigationUtils.startCamera.
 */
package com.pelrara.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.MultiPhotoSelectActivity;
import com.pelrara.utils.NavigationUtils;

class ReeditPhotoChooserListener implements View.OnClickListener
{
    final BuyerReeditNeedGoodsActivity activity;

    ReeditPhotoChooserListener(BuyerReeditNeedGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.photoOptionPopup.dismiss();
        switch (view.getId())
        {
            case R.id.album_option_dialog_photo_album:

                Bundle data = new Bundle();
                // photoList goes into the bundle as a Serializable, so its run-time type must be
                // Serializable.
                data.putSerializable("album_select_bundle", activity.photoList);
                data.putBoolean("buyer_release_need_goods_flag", true);
                Intent albumIntent = new Intent(activity, MultiPhotoSelectActivity.class);
                albumIntent.putExtras(data);
                // Request code 100 marks this result when it comes back to the activity's
                // onActivityResult.
                activity.startActivityForResult(albumIntent, 100);
                // The transition applies to the activity just started, so it must follow
                // startActivityForResult directly.
                activity.overridePendingTransition(R.anim.album_bottom_in, R.anim.album_top_out);
                break;

            case R.id.album_option_dialog_photo_camera://照相
                NavigationUtils.startCamera(activity);
                break;
        }
    }
}
