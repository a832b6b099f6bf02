/*
 * Loads each zoomable market photo into its PhotoView with Glide, building the URL from a fixed
 * server resource path plus the bean's bigImagePath.
 */
package com.pelrara.activity;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelrara.R;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.bean.ZoomImageBean;

import uk.co.senab.photoview.PhotoView;

/**
 * 市场介绍照片加载类
 *
 */
class MarketIntroImageLoader implements ZoomImageBinder {

    final MarketIntroActivity activity;

    MarketIntroImageLoader(MarketIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindPhoto(ViewGroup group, int position, PhotoView photo, ZoomImageBean zoomImageBean) {
        // Both the original and the resized images are disk cached, a failed load shows the
        // default avatar drawable, and centerCrop fills the view.
        Glide.with(activity)
                .load("http://203.0.113.10:8282/app/resource/" + zoomImageBean.bigImagePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.img_default_avatar)
                .centerCrop().into(photo);
    }
}
