package com.pelrara.adapter;

/**
 * position is the index in the photo list, already reduced from the looping pager index.
 */
public interface ZoomTapCallback {

    /**
     * 点击回调
     *
     * @param position 点击位置
     */
    void onPageTapped(int position);
}
