/*
 * Binds a zoomable photo page for the need-goods detail screen: it joins a fixed server resource
 * prefix with zoomImageBean.bigImagePath and loads the result into the PhotoView with Glide.
 */
package com.pelrara.activity;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelrara.R;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.bean.ZoomImageBean;

import uk.co.senab.photoview.PhotoView;

class ZoomImageLoader implements ZoomImageBinder {
	final BuyerNeedGoodsDetailActivity activity;

	ZoomImageLoader(BuyerNeedGoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindPhoto(ViewGroup container, int position, PhotoView photoView, ZoomImageBean zoomImageBean) {
		String bigImagePath = "http://203.0.113.10:8282/app/resource/" + zoomImageBean.bigImagePath;
		// Glide caches both the source and the resized image on disk, shows default_img_bg if
		// loading fails, and center-crops the result.
		Glide.with(activity).load(bigImagePath).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_img_bg )
				.centerCrop().into(photoView);
	}

}
