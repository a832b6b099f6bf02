/*
 * Loads each picture for the zoom viewer into its PhotoView with Glide.
 */
package com.pelrara.activity;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelrara.R;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.bean.ZoomImageBean;

import uk.co.senab.photoview.PhotoView;

class GoodsImageLoader implements ZoomImageBinder {
    final GoodsDetailActivity activity;

    GoodsImageLoader(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public void bindPhoto(ViewGroup viewGroup, int i, PhotoView photoView, ZoomImageBean zoomImageBean) {
        // Appends bigImagePath to the fixed resource base, caches on disk with
        // DiskCacheStrategy.ALL, center-crops the image and shows the placeholder drawable if the
        // load fails.
        Glide.with(this.activity).load("http://203.0.113.10:8282/lotus/resource/" + zoomImageBean.bigImagePath).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.zww_shangpintu_tupian_meiyoutuzhaoquxiangce_).centerCrop().into(photoView);
    }
}
