/*
 * Rx map step that turns each selected PhotoInfoBean into its original file path string.
 */
package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;

import rx.functions.Func1;

class UploadGoodsPhotoPathMapper implements Func1<PhotoInfoBean, String>
{
	final SellerUploadGoodsActivity	activity;

	UploadGoodsPhotoPathMapper(SellerUploadGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public String call(PhotoInfoBean from)
	{
		return from.getOriginalPath();
	}
}
