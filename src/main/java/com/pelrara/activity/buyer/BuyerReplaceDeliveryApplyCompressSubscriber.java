/*
 * Compresses the photos chosen for a delivery-instead application one path at a time, making each
 * file with createThumbnailFile and passing the array to uploadDelivery on completion. onStart
 * sizes the array to selectedPhotos, and each onNext fills the next slot. An error sends handler
 * message 2, with no upload.
 */
package com.pelrara.activity.buyer;

import java.io.File;

import com.pelrara.utils.LotusLogger;

import rx.Subscriber;

/**
 * 压缩任务订阅者
 *
 */
class BuyerReplaceDeliveryApplyCompressSubscriber extends Subscriber<String> {

    final BuyerReplaceSendDeliveryApplyActivity activity;

    /**
     * Index of the next slot in files. It is also passed to createThumbnailFile.
     */
    private int fileIndex;

    private File[] files;

    BuyerReplaceDeliveryApplyCompressSubscriber(BuyerReplaceSendDeliveryApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        LotusLogger.debug("任务结束");
        activity.uploadDelivery(files);
    }

    @Override
    public void onError(Throwable throwable) {
        activity.handler.sendEmptyMessage(2);
    }

    /**
     * 接收到一个发出的事件后回调
     */
    @Override
    public void onNext(String msg) {
        compressPhoto(msg);
    }

    /**
     * 压缩一张图片
     *
     */
    public void compressPhoto(String originalPath) {
        LotusLogger.debug("msg=" + originalPath);
        files[fileIndex] = activity.createThumbnailFile(originalPath, fileIndex);
        fileIndex++;
    }

    /**
     * 在事件处理前被调用
     */
    @Override
    public void onStart() {
        // More paths than selectedPhotos holds would throw ArrayIndexOutOfBoundsException, and
        // fewer leave null entries at the end.
        files = new File[activity.selectedPhotos.size()];
        fileIndex = 0;
        LotusLogger.debug("任务开始");
    }

}
