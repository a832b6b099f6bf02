package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;

import rx.functions.Func1;

class PhotoPathMapper2 implements Func1<PhotoInfoBean, String>
{
	final SellerUploadGoodsActivity	activity;

	PhotoPathMapper2(SellerUploadGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public String call(PhotoInfoBean from)
	{
		// Emits the original path of each selected photo, not a thumbnail.
		return from.getOriginalPath();
	}
}
