/*
 * Hands the loaded album list straight to MultiPhotoSelectActivity's albumAdapter through
 * setItems, without filtering or copying it.
 */
package com.pelrara.activity;

import com.pelrara.bean.AlbumBean;

import java.util.ArrayList;

class PhotoFolderCallback implements PhotoFolderListCallback {
    final MultiPhotoSelectActivity activity;

    PhotoFolderCallback(MultiPhotoSelectActivity multiPhotoSelectActivity) {
        activity = multiPhotoSelectActivity;
    }

    @Override
    public void onFolderListLoaded(ArrayList<AlbumBean> albums) {
        activity.albumAdapter.setItems(albums);
    }
}
