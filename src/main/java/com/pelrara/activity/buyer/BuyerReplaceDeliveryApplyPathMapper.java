/*
 * An RxJava Func1 that maps each PhotoInfoBean to its original path, turning a stream of photos
 * into a stream of file path strings.
 */
package com.pelrara.activity.buyer;

import com.pelrara.bean.PhotoInfoBean;

import rx.functions.Func1;

/**
 * 获取图片路径事件处理
 *
 */
class BuyerReplaceDeliveryApplyPathMapper implements Func1<PhotoInfoBean, String> {

    final BuyerReplaceSendDeliveryApplyActivity activity;

    BuyerReplaceDeliveryApplyPathMapper(BuyerReplaceSendDeliveryApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call(PhotoInfoBean info) {
        return info.getOriginalPath();
    }
}
