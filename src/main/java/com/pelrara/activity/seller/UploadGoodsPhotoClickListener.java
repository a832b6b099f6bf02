/*
 * Handles the photo-source popup, which is dismissed on every click. The album option opens
 * MultiPhotoSelectActivity with the current photo list and a flag, using request code 100, so the
 * selection comes back through onActivityResult under 100. The camera option hands off to
 * NavigationUtils.startCamera.
 */
package com.pelrara.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.MultiPhotoSelectActivity;
import com.pelrara.utils.NavigationUtils;

class UploadGoodsPhotoClickListener implements View.OnClickListener
{
	final SellerUploadGoodsActivity	activity;

	UploadGoodsPhotoClickListener(SellerUploadGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.pickerPopup.dismiss();
		switch (v.getId())
		{
		case R.id.album_option_dialog_photo_album:
			Bundle bundle = new Bundle();
			bundle.putSerializable("album_select_bundle", activity.photos);
			bundle.putBoolean("buyer_release_need_goods_flag", true);
			Intent intent = new Intent(activity, MultiPhotoSelectActivity.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 100);
			// Called right after startActivityForResult so that the animation applies to that
			// transition.
			activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_left_out);
			break;
		case R.id.album_option_dialog_photo_camera:
			NavigationUtils.startCamera(activity);
			break;
		}
	}
}
