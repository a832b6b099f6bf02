/*
 * Callback through which a photo cell reports that a photo was checked or unchecked, together with
 * its new state.
 */
package com.pelrara.adapter2;

import com.pelrara.bean.PhotoInfoBean;

public interface PhotoCheckCallback {

	public void onPhotoChecked(PhotoInfoBean photo,boolean checked);
	
}
