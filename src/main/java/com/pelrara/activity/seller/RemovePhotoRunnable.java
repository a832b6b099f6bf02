/*
 * Removes the photo at a fixed position from the confirm-send-delivery activity's photo list when
 * run, then asks the activity to refresh its adapter for that position.
 */
package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.LotusLogger;

class RemovePhotoRunnable implements Runnable {
    final SellerConfirmSendDeliveryActivity activity;
    private final int position;

    RemovePhotoRunnable(SellerConfirmSendDeliveryActivity confirmSendDeliveryActivity, int pos) {
        activity = confirmSendDeliveryActivity;
        position = pos;
    }

    @Override
    public void run() {
        // List.remove(int) throws IndexOutOfBoundsException if the list has shrunk below position
        // by the time this runs.
        PhotoInfoBean photo = activity.photos.
                remove(position);
        if (photo != null) {
            LotusLogger.debug((new StringBuilder("移除成功---position=")).append(position).toString());
            activity.refreshAdapter(position);
        }
    }
}
