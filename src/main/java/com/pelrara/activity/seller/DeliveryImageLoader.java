/*
 * Binds one image of a zoomable gallery: each photo is fetched with Glide, using the activity as
 * the request's lifecycle owner, and shown in the given PhotoView.
 */
package com.pelrara.activity.seller;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelrara.R;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.bean.ZoomImageBean;

import uk.co.senab.photoview.PhotoView;

class DeliveryImageLoader implements ZoomImageBinder
{
	final SellerAlreadySendDeliveryOrderDetailActivity	activity;

	DeliveryImageLoader(SellerAlreadySendDeliveryOrderDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void bindPhoto(ViewGroup parentView, int position, PhotoView targetView, ZoomImageBean bean)
	{
		// The full address is a fixed server base plus bean.bigImagePath, so bigImagePath must be
		// a path relative to that base.
		String realPath = "http://203.0.113.1:8282/lotus/resource/" + bean.bigImagePath;
		// ALL keeps both the original and the resized image on disk, a failed load shows
		// ic_image_load_fail, and the image is center-cropped.
		Glide.with(activity).load(realPath).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_image_load_fail).centerCrop().into(targetView);
	}
}
