/*
 * Click handler on a photo cell's check icon that toggles selection under a cap based on
 * MultiPhotoSelectActivity's selected count: 3 in multi-select mode, 9 otherwise. On success it
 * swaps the icon and gray tint, flips the holder's flag, writes that flag into the bean at its
 * position in the shared list and notifies the holder's callback.
 */
package com.pelrara.adapter2;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import com.pelrara.R;
import com.pelrara.activity.MultiPhotoSelectActivity;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;

class PhotoCheckListener implements View.OnClickListener {

	final SelectablePhotoHolder holder;
	private final ArrayList photos;
	private final int position;
	PhotoCheckListener(SelectablePhotoHolder h,ArrayList list,int p){
		holder=h;
		photos=list;
		position=p;
	}

	@Override
	public void onClick(View v) {
		int checkedCount=MultiPhotoSelectActivity.getSelectedCount();
		if (!holder.checked) {
			if (holder.multiSelect) {
				// The cap is checked only when adding: with 3 already chosen, a fourth tap shows a
				// toast and returns before anything changes. Unchecking has no limit.
				if (checkedCount>=3) {
					Toast.makeText(AppUtils.getContext(), 
							"你最多只能选择3张照片", Toast.LENGTH_SHORT).show();
					return;
				}
				holder.checkView.setImageResource(R.drawable.common_picture_selected);
				holder.thumbView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			} else {
				if (checkedCount>=9) {
					Toast.makeText(AppUtils.getContext(), 
							"你最多只能选择9张照片", Toast.LENGTH_SHORT).show();
					return;
				}
				holder.checkView.setImageResource(R.drawable.common_picture_selected);
				holder.thumbView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			}
		} else {
			holder.checkView.setImageResource(R.drawable.common_picture_unselect);
			holder.thumbView.clearColorFilter();
		}
		// The flag is flipped only after the icon update, so the branches above test the state
		// from before the tap.
		holder.checked=!holder.checked;
		((PhotoInfoBean)photos.get(position)).setCheckFlag(holder.checked);
		holder.selectionCallback.onPhotoChecked(holder.photo,
				holder.checked);
	}

}
