/*
 * Maps each chosen photo to its original file path in an Rx stream; call never reads the stored
 * activity.
 */
package com.pelrara.activity;

import com.pelrara.bean.PhotoInfoBean;

import rx.functions.Func1;

/**
 * 卖家回执页面地址映射器。 <br/>
 * 
 */
class SellerReceiptPathMapper implements Func1<PhotoInfoBean, String> {

    final SellerSendReplaceDeliveryReceiptActivity activity;

    SellerReceiptPathMapper(SellerSendReplaceDeliveryReceiptActivity activity) {
	this.activity = activity;
    }

    @Override
    public String call(PhotoInfoBean info) {
	return info.getOriginalPath();
    }
}
