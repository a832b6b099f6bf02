/*
 * Callback contract for delivering a loaded list of photo info beans.
 */
package com.pelrara.activity;

import com.pelrara.bean.PhotoInfoBean;

import java.util.ArrayList;

public interface PhotoInfoListCallback {
    void onPhotoListLoaded(ArrayList<PhotoInfoBean> paramArrayList);
}
