/*
 * Callback through which PhotoPagerAdapter lets the caller load one photo into the PhotoView it
 * creates for a page.
 */
package com.pelrara.adapter;

import android.view.ViewGroup;

import com.pelrara.bean.PhotoInfoBean;

import uk.co.senab.photoview.PhotoView;

public interface PhotoInfoBinder {

    void bindPhoto(ViewGroup container, int position, PhotoView photoView, PhotoInfoBean photoInfoBean);
}
