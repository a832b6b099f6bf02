/*
 * Binds one full-size receipt image into a PhotoView for the zoom viewer, loading it with Glide.
 */
package com.pelrara.activity;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelrara.R;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.bean.ZoomImageBean;

import uk.co.senab.photoview.PhotoView;

class ReceiptImageLoader implements ZoomImageBinder {

    final ReplaceDeliveryReceiptDetailActivity activity;

    ReceiptImageLoader(ReplaceDeliveryReceiptDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindPhoto(ViewGroup container, int position, PhotoView photoView, ZoomImageBean
            bigImageUrl) {
        // The URL is a fixed server prefix plus bigImagePath. Glide caches both the source and the
        // transformed image on disk (DiskCacheStrategy.ALL), centre-crops the image and shows the
        // fail drawable if loading fails.
        Glide.with(activity).load("http://203.0.113.10:8282/app/resource/" + bigImageUrl.bigImagePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_image_load_fail).centerCrop().into(photoView);
    }
}
