/*
 * Loads the large image of each zoomable item into its PhotoView with Glide. The source is the
 * server's resource base path joined with bigImagePath. Glide caches both the source and the
 * resized image on disk and shows default_selection if loading fails.
 */
package com.pelrara.activity.buyer;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelrara.R;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.bean.ZoomImageBean;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片加载适配器
 *
 */
class BuyerWaitDeliveryOrderDetailImageLoader implements ZoomImageBinder {

    final BuyerWaitDeliveryOrderDetailActivity activity;

    BuyerWaitDeliveryOrderDetailImageLoader(BuyerWaitDeliveryOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindPhoto(ViewGroup vg, int position, PhotoView photoView,
                          ZoomImageBean zoomImageBean) {
        // centerCrop scales the image to fill the view and crops any overflow. A null bigImagePath
        // is appended as the text "null".
        Glide.with(activity).load("http://203.0.113.10:8282/lotus/resource/" + zoomImageBean.bigImagePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_selection)
                .centerCrop()
                .into(photoView);
    }
}
