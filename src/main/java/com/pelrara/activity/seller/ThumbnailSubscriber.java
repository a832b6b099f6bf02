/*
 * Turns photo paths into thumbnail files for the confirm-send-delivery upload. onStart sizes an
 * array to the activity's current photo count, each path becomes a thumbnail at the next index,
 * and onCompleted hands the array to uploadDelivery. An error sends message 8 to the activity's
 * handler instead, and no upload starts.
 */
package com.pelrara.activity.seller;

import com.pelrara.utils.LotusLogger;

import java.io.File;

import rx.Subscriber;

class ThumbnailSubscriber extends Subscriber {
    private File thumbnails[];
    private int index;
    final SellerConfirmSendDeliveryActivity activity;

    ThumbnailSubscriber(SellerConfirmSendDeliveryActivity confirmSendDeliveryActivity) {
        super();
        activity = confirmSendDeliveryActivity;
    }

    public void onPathReady(String msg) {
        LotusLogger.debug((new StringBuilder("msg=")).append(msg).toString());
        // Slots fill in arrival order, and the array size assumes one path per photo counted at
        // onStart, e.g. 3 photos give slots 0 to 2.
        thumbnails[index] = activity.createThumbnailFile(msg, index);
        index = 1 + index;
    }

    @Override
    public void onCompleted() {
        LotusLogger.debug("任务结束");
        activity.uploadDelivery(thumbnails);
    }

    @Override
    public void onError(Throwable throwable) {
        LotusLogger.debug((new StringBuilder("error=")).append(throwable).toString());
        activity.handler.sendEmptyMessage(8);
    }

    @Override
    public void onNext(Object obj) {
        onPathReady((String) obj);
    }

    @Override
    public void onStart() {
        // Rx calls onStart before any onNext, so the array and counter are reset for each
        // subscription.
        thumbnails = new File[activity.photos.size()];
        index = 0;
        LotusLogger.debug("任务开始");
    }
}
