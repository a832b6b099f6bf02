/*
 * Handles the photo-source popup on the promotion-image screen. Camera starts the camera; album
 * opens MultiPhotoSelectActivity for a result under request code 100.
 */
package com.pelrara.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.MultiPhotoSelectActivity;
import com.pelrara.utils.NavigationUtils;

class GeneralizeImagePickClickListener implements View.OnClickListener {		
	final SellerSetingGeneralizeGoodsImageActivity activity;
	
	GeneralizeImagePickClickListener(SellerSetingGeneralizeGoodsImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The popup closes before the switch, so a click on a view that is not listed also closes
		// it.
		activity.photoPickerPopup.dismiss();
		switch (v.getId()) {
		case R.id.album_option_dialog_photo_camera:
			NavigationUtils.startCamera(activity);
			break;
		case R.id.album_option_dialog_photo_album:
			Bundle bundle = new Bundle();
			// The current selectedPhotos list goes to the picker under album_select_bundle, which
			// requires the list to be Serializable. The result for request code 100 comes back to
			// the activity, not to this listener.
			bundle.putSerializable("album_select_bundle", activity.selectedPhotos);
			bundle.putBoolean("buyer_release_need_goods_flag", true);
			Intent intent = new Intent(activity, MultiPhotoSelectActivity.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 100);
			activity.overridePendingTransition(R.anim.millet_slide_in_right, R.anim.millet_slide_hold);			
			break;
		}
	}
	
}
