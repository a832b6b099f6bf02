/*
 * Builds thumbnail files for the seller's photos as an Rx stream of path strings arrives, then
 * submits them together when the stream completes. onStart sizes the array from activity.photos
 * and each onNext fills the next slot. onCompleted passes the array to uploadAuthentication, while
 * an error posts the busy-toast code 2 instead.
 */
package com.pelrara.activity.seller;

import com.pelrara.utils.LotusLogger;

import java.io.File;

import rx.Subscriber;

class AuthenticatePhotoUploadSubscriber extends Subscriber {

    private int uploadIndex;
    private File[] photoFiles;
    final SellerAuthenticateActivity activity;

    AuthenticatePhotoUploadSubscriber(SellerAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        photoFiles = new File[activity.photos.size()];
        uploadIndex = 0;
        LotusLogger.debug("商家上传任务开始");
    }

    @Override
    public void onCompleted() {
        LotusLogger.debug("商家上传任务结束");
        activity.uploadAuthentication(photoFiles);
    }

    @Override
    public void onError(Throwable e) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onNext(Object o) {
        uploadPhoto((String) o);
    }

    public void uploadPhoto(String path) {
        LotusLogger.debug("msg=" + path);
        // Emitting more paths than photos.size() at onStart overflows the array; emitting fewer
        // leaves null slots at the end.
        photoFiles[uploadIndex] = activity.createThumbnailFile(path, uploadIndex);
        uploadIndex++;
    }
}
