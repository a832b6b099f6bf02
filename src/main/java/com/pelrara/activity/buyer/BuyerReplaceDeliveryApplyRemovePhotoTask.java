/*
 * A Runnable that removes the photo at a stored index from selectedPhotos and then asks the
 * activity to refresh the list from that index.
 */
package com.pelrara.activity.buyer;

import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.LotusLogger;

/**
 * 移除指定位置照片
 *
 */
class BuyerReplaceDeliveryApplyRemovePhotoTask implements Runnable {

    final BuyerReplaceSendDeliveryApplyActivity activity;

    private final int position;

    BuyerReplaceDeliveryApplyRemovePhotoTask(BuyerReplaceSendDeliveryApplyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // remove(int) shifts later photos down by one. An index outside the list throws
        // IndexOutOfBoundsException.
        PhotoInfoBean info = activity.selectedPhotos.remove(position);
        if (info != null) {
            LotusLogger.debug("移除成功---position=" + position);
            activity.refreshPhotoList(position);
        }
    }
}
