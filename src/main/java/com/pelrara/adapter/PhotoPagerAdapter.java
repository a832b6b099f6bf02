/*
 * ViewPager adapter for zoomable photos. Each page is a new PhotoView whose photo and view taps
 * are forwarded to tapCallback with the page position, and the image itself is loaded by the
 * PhotoInfoBinder. getItemPosition always returns POSITION_NONE, so after setPhotos every page is
 * rebuilt from the new list.
 */
package com.pelrara.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelrara.bean.PhotoInfoBean;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * <pre>
 *     desc   : 可缩小放大的图片列表
 * </pre>
 *    desc   : 可左右滑动的图片集合适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Package-visible so the tap forwarders can read it when a tap happens; if it is null, taps
     * are dropped.
     */
    PhotoTapCallback tapCallback;
    private PhotoInfoBinder binder;
    private ArrayList<PhotoInfoBean> photos;

    public PhotoPagerAdapter(PhotoInfoBinder binder, PhotoTapCallback tapCallback) {
        this.binder = binder;
        this.tapCallback = tapCallback;
    }

    /**
     * Replaces the list reference rather than copying the list, then triggers a rebuild of every
     * page.
     */
    public void setPhotos(ArrayList<PhotoInfoBean> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return (photos == null) ? 0 : photos.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes ViewPager discard and recreate existing pages whenever the data set changes.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnPhotoTapListener(new PhotoTapForwarder(this, position));
        photoView.setOnViewTapListener(new ViewTapForwarder(this, position));
        // Without a binder, the page is added with no image.
        if (binder != null) {
            binder.bindPhoto(container, position, photoView, photos.get(position));
        }
        container.addView(photoView);
        // The PhotoView itself is the page key that isViewFromObject compares by identity.
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
