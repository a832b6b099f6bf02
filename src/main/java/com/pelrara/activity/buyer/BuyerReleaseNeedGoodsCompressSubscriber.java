/*
 * Compresses the activity's chosen photos one path at a time through an RxJava subscription, then
 * hands the files to publishRequire. onStart sizes the File array to photoList, each onNext
 * compresses the next path into the next slot, and onCompleted publishes the array. On error, the
 * handler gets message 2 instead of a publish.
 */
package com.pelrara.activity.buyer;

import java.io.File;

import com.pelrara.utils.LotusLogger;

import rx.Subscriber;

/**
 * 压缩任务订阅者
 *
 */
class BuyerReleaseNeedGoodsCompressSubscriber extends Subscriber<String> {

    final BuyerReleaseNeedGoodsActivity activity;

    /**
     * Index of the next free slot in files. It is also passed to the activity as the photo's
     * index.
     */
    private int fileIndex;

    private File[] files;

    BuyerReleaseNeedGoodsCompressSubscriber(BuyerReleaseNeedGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        LotusLogger.debug("任务结束");
        activity.publishRequire(files);
    }

    @Override
    public void onError(Throwable throwable) {
        LotusLogger.debug("任务失败: " + throwable);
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
        files[fileIndex] = activity.compressPhoto(originalPath, fileIndex);
        fileIndex++;
    }

    /**
     * 在事件处理前被调用
     */
    @Override
    public void onStart() {
        // There is one slot per photo in photoList. More onNext calls than that size throw
        // ArrayIndexOutOfBoundsException, and fewer leave trailing null entries.
        files = new File[activity.photoList.size()];
        fileIndex = 0;
        LotusLogger.debug("任务开始");
    }
}
