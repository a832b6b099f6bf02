package com.pelrara.activity;

import com.pelrara.utils.LotusLogger;

import java.io.File;

import rx.Subscriber;

/**
 * 上传回执订阅类。 <br/>
 * 
 */
class SellerReceiptUploadSubscriber extends Subscriber<String> {

    final SellerSendReplaceDeliveryReceiptActivity activity;
    private int index;
    private File[] files;

    SellerReceiptUploadSubscriber(SellerSendReplaceDeliveryReceiptActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onStart() {
	// The array is sized from photos at start, so onNext must not be called more times than there
	// are photos.
	files = new File[activity.photos.size()];
	index = 0;
	LotusLogger.debug("任务开始");
    }

    @Override
    public void onCompleted() {
	LotusLogger.debug("任务结束");
	// Upload starts only after every path is handled; after an error onError posts the busy
	// message instead, and nothing is uploaded.
	activity.uploadFiles(files);
    }

    @Override
    public void onError(Throwable e) {
	activity.uiHandler.sendEmptyMessage(2);
    }

    @Override
    public void onNext(String msg) {
	LotusLogger.debug("msg=" + msg);
	File imageFile = activity.saveThumbnailFile(msg, index);
	files[index] = imageFile;
	index++;
    }

}
