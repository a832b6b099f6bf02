package com.pelrara.adapter;

/**
 * position is the pager page index, which equals the photo index.
 */
public interface PhotoTapCallback {

    /**
     * 点击回调
     *
     * @param position 点击位置
     */
    void onPageTapped(int position);

}
