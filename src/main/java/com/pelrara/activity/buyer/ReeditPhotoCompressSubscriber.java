/*
 * Compresses each photo path emitted by the re-edit upload stream through activity.compressPhoto.
 * Once the stream completes, it hands the collected files to submitEdit. onStart resets the array
 * and index before the first path arrives.
 */
package com.pelrara.activity.buyer;

import java.io.File;

import com.pelrara.utils.LotusLogger;

import rx.Subscriber;

class ReeditPhotoCompressSubscriber extends Subscriber<String>
{
    private int fileIndex;
    private File[] files;

    final BuyerReeditNeedGoodsActivity activity;

    ReeditPhotoCompressSubscriber(BuyerReeditNeedGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        // The array is sized from photoList when the stream starts. The stream must therefore emit
        // no more paths than photoList held then, and fewer paths leave null slots.
        files = new File[activity.photoList.size()];
        fileIndex = 0;
        LotusLogger.debug("编辑任务开始");
    }

    @Override
    public void onCompleted()
    {
        LotusLogger.debug("编辑任务结束");
        activity.submitEdit(files);
    }

    /**
     * submitEdit never runs after a failure; the busy message closes the loading dialog instead.
     */
    @Override
    public void onError(Throwable throwable)
    {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onNext(String msg)
    {
        LotusLogger.debug("msg=" + msg);
        files[fileIndex] = activity.compressPhoto(msg, fileIndex);
        fileIndex++;
    }
}
