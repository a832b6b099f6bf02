/*
 * Preview item holder that shows a local photo through ImageLoader and applies the
 * LinearLayout.LayoutParams given at construction, so the caller decides each item's size.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrara.R;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PreviewPhotoHolder extends BaseItemHolder<PhotoInfoBean> {

	private ImageView imageView;
	private LinearLayout.LayoutParams layoutParams;
	
	public PreviewPhotoHolder(LinearLayout.LayoutParams lp) {
		layoutParams=lp;
	}

	@Override
	protected View createItemView() {
		View convertView=View.inflate(AppUtils.getContext(), R.layout.preview_photo_list_item, null);
		imageView=(ImageView) convertView.findViewById(R.id.imageView);
		return convertView;
	}

	@Override
	protected void bindData(PhotoInfoBean photo) {
		// Params are applied on every bind, sizing the ImageView before the image arrives.
		imageView.setLayoutParams(layoutParams);
		ImageLoader.getInstance().displayImage("file://"+photo.getOriginalPath(), imageView);
	}
	
	
}
