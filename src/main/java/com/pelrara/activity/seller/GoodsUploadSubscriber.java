/*
 * Gathers the re-edit upload stream's emitted strings into a File array sized from photos in
 * onStart. The array is passed to uploadEditedGoods when the stream completes.
 */
package com.pelrara.activity.seller;

import java.io.File;

import com.pelrara.utils.LotusLogger;

import rx.Subscriber;

class GoodsUploadSubscriber extends Subscriber {
    	final SellerReeditUploadGoodsActivity activity;
    	private File[] files;
    	private int index;
    	
		GoodsUploadSubscriber(SellerReeditUploadGoodsActivity activity) {
			this.activity = activity;
		}
		
    	public void storeUploadedFile(String msg) {
    		LotusLogger.debug("msg=" + msg);
    		// Slots are filled in emission order, so the first emission becomes files[0] and the
    		// second files[1].
    		files[index] = activity.createPictureFile(msg, index);
    		index += 1;
    	}
    	
		@Override
		public void onCompleted() {
			LotusLogger.debug("编辑---商家上传商品任务结束");
			activity.uploadEditedGoods(files);
		}

		@Override
		public void onError(Throwable e) {
			// On error, code 2 is sent without logging, and uploadEditedGoods is never called for
			// this stream.
			activity.handler.sendEmptyMessage(2);
		}

		@Override
		public void onNext(Object o) {
			String msg = (String) o;
			storeUploadedFile(msg);
		}
		
		@Override
		public void onStart() {
			files = new File[activity.photos.size()];
			index = 0;
			LotusLogger.debug("编辑--商家上传商品任务开始");
		}
    }
