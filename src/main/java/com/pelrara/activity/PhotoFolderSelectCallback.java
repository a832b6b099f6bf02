/*
 * Does the same work as PhotoFolderCallback, but for PhotoSelectActivity: the loaded album list
 * goes straight to its albumAdapter.
 */
package com.pelrara.activity;

import com.pelrara.bean.AlbumBean;

import java.util.ArrayList;

class PhotoFolderSelectCallback implements PhotoFolderListCallback {
    final PhotoSelectActivity activity;

    PhotoFolderSelectCallback(PhotoSelectActivity photoSelectActivity) {
        activity = photoSelectActivity;
    }

    @Override
    public void onFolderListLoaded(ArrayList<AlbumBean> albums) {
        activity.albumAdapter.setItems(albums);
    }
}
