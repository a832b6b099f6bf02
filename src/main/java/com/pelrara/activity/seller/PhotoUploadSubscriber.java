package com.pelrara.activity.seller;

import java.io.File;

import rx.Subscriber;

import com.pelrara.utils.LotusLogger;

// 发布订阅者
class PhotoUploadSubscriber extends Subscriber<String>
{
	final SellerUploadGoodsActivity	activity;
	private File					files[];
	private int						index;

	PhotoUploadSubscriber(SellerUploadGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompleted()
	{
		LotusLogger.debug("商家上传任务结束");
		// Runs only after all results. After an error, onError runs instead and posts the busy
		// message, so uploadItem is not called.
		SellerUploadGoodsActivity.uploadItem(activity, files);
	}

	@Override
	public void onError(Throwable e)
	{
		activity.messageHandler.sendEmptyMessage(2);
	}

	@Override
	public void onNext(String msg)
	{
		handleUploadResult(msg);
	}

	@Override
	public void onStart()
	{
		// Sized to the photo count at start, so more results than photos would overflow the array.
		files = new File[activity.photos.size()];
		index = 0;
		LotusLogger.debug("商家上传任务开始");
	}

	public void handleUploadResult(String resultJsonStr)
	{
		LotusLogger.debug("msg=" + resultJsonStr);
		files[index] = SellerUploadGoodsActivity.createThumbnailFile(activity, resultJsonStr, index);
		index++;
	}
}
