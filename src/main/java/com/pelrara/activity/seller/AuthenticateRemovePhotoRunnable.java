/*
 * Removes one photo by position from the activity's list and refreshes the adapter at that
 * position, packaged as a Runnable.
 */
package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.LotusLogger;

class AuthenticateRemovePhotoRunnable implements Runnable {

    private final int position;
    final SellerAuthenticateActivity activity;

    AuthenticateRemovePhotoRunnable(SellerAuthenticateActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        PhotoInfoBean info = activity.photos.remove(position);
        // The adapter is refreshed only when the removed entry is non-null.
        if (info != null) {
            LotusLogger.debug("移除成功---position=" + position);
            activity.refreshAdapter(position);
        }
    }
}
