/*
 * Pager for zoomable images that appears endless. It reports Integer.MAX_VALUE pages whenever the
 * list is non-empty and maps each page index back onto the list with a modulo. Each page's
 * PhotoView is filled by the ZoomImageBinder and carries tap listeners that report the real list
 * index. POSITION_NONE makes every page rebuild after setPhotos.
 */
package com.pelrara.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelrara.bean.ZoomImageBean;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * <pre>
 *     desc   : 可缩放查看的图片列表
 * </pre>
 */
public class ZoomImagePagerAdapter extends PagerAdapter {

    /**
     * Package-visible so the tap listeners can read it when a tap happens.
     */
    ZoomTapCallback tapCallback;
    private ZoomImageBinder binder;
    private ArrayList<ZoomImageBean> photos;

    public ZoomImagePagerAdapter(ZoomTapCallback tapCallback, ZoomImageBinder binder) {
        this.tapCallback = tapCallback;
        this.binder = binder;
    }

    /**
     * Replaces the list reference rather than copying it; a null or empty list brings the count to
     * 0.
     */
    public void setPhotos(ArrayList<ZoomImageBean> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A null or empty list gives zero pages, so instantiateItem is never asked to take a modulo by
     * zero.
     */
    @Override
    public int getCount() {
        //实现无限循环
        return (photos == null || photos.isEmpty()) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes ViewPager recreate existing pages after the data changes.
        return POSITION_NONE;
    }

    /**
     * Example: with 3 photos, page 7 maps to 7 % 3 = 1, so pages 1, 4 and 7 all show the second
     * photo.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //无限循环
        final int realPosition = position % photos.size();
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnPhotoTapListener(new PhotoTapListener(this, realPosition));
        photoView.setOnViewTapListener(new ViewTapListener(this, realPosition));
        // Without a binder, the page is added with no image.
        if (binder != null) {
            binder.bindPhoto(container, realPosition, photoView, photos.get(realPosition));
        }
        container.addView(photoView);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity against the PhotoView returned from instantiateItem.
        return view == object;
    }
}
