/*
 * Handles the photo-source popup on the seller receipt page, and any click dismisses it. The album
 * option starts MultiPhotoSelectActivity for a result with the current photos. The camera option
 * hands off to NavigationUtils.startCamera.
 */
package com.pelrara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * 卖家回执页面活动单击监听器。 <br/>
 * 
 */
class SellerReceiptClickListener implements OnClickListener {

    final SellerSendReplaceDeliveryReceiptActivity activity;

    SellerReceiptClickListener(SellerSendReplaceDeliveryReceiptActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.picturePopup.dismiss();
	switch (v.getId()) {
	case R.id.album_option_dialog_photo_album:
	    Bundle bundle = new Bundle();
	    // The current photos travel under "album_select_bundle" as a Serializable, together with
	    // the logistics receipt flag. The selection returns to the activity under request code
	    // 100.
	    bundle.putSerializable("album_select_bundle", activity.photos);
	    bundle.putBoolean("logistics_receipt_flag", true);
	    Intent intent = new Intent(activity, MultiPhotoSelectActivity.class);
	    intent.putExtras(bundle);
	    activity.startActivityForResult(intent, 100);
	    activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_left_out);
	    break;
	case R.id.album_option_dialog_photo_camera:
	    NavigationUtils.startCamera(activity);
	    break;
	default:
	    break;
	}
    }
}
