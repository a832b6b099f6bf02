/*
 * Callback through which ZoomImagePagerAdapter lets the caller load one image into a page's
 * PhotoView; position is the real index into the list.
 */
package com.pelrara.adapter;

import android.view.ViewGroup;

import com.pelrara.bean.ZoomImageBean;

import uk.co.senab.photoview.PhotoView;

/**
 * <pre>
 *     desc   : 可以左右滑动的图片集合
 * </pre>
 */
public interface ZoomImageBinder {

    void bindPhoto(ViewGroup container, int position, PhotoView photoView, ZoomImageBean photoInfoBean);
}
