/*
 * Callback contract for delivering a loaded list of photo albums.
 */
package com.pelrara.activity;

import com.pelrara.bean.AlbumBean;

import java.util.ArrayList;

public interface PhotoFolderListCallback {
    void onFolderListLoaded(ArrayList<AlbumBean> paramArrayList);
}
