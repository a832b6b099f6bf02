/*
 * Collects the strings emitted by an upload stream into a File array and, on completion, hands the
 * full array to uploadShopInfo. onStart sizes the array to selectedPhotos and resets the index, so
 * each emission fills the next slot in order. On error it sends handler code 2 instead.
 */
package com.pelrara.activity.seller;

import java.io.File;

import com.pelrara.utils.LotusLogger;

import rx.Subscriber;

class GeneralizeUploadSubscriber extends Subscriber {
	final SellerSetingGeneralizeGoodsImageActivity activity;
	private File[] files;
	private int index;

	GeneralizeUploadSubscriber(SellerSetingGeneralizeGoodsImageActivity activity) {
		this.activity = activity;
	}

	public void storeUploadedFile(String msg) {
		LotusLogger.debug("msg=" + msg);
		// prepareImageFile receives the emitted string and its index, so the third emission, for
		// example, fills files[2].
		files[index] = activity.prepareImageFile(msg, index);
		index += 1;
	}

	@Override
	public void onCompleted() {
		LotusLogger.debug("商家设置推广任务结束");
		activity.uploadShopInfo(files);
	}

	@Override
	public void onError(Throwable e) {
		LotusLogger.debug("商家设置推广任务失败: " + e);
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onNext(Object o) {
		String msg = (String) o;
		storeUploadedFile(msg);
	}

	@Override
	public void onStart() {
		files = new File[activity.selectedPhotos.size()];
		index = 0;
		LotusLogger.debug("商家设置推广任务开始");
	}
}
