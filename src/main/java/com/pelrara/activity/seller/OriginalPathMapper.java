/*
 * Rx mapping function that turns each PhotoInfoBean into its original file path string, the
 * element type AuthenticatePhotoUploadSubscriber.onNext casts to.
 */
package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;

import rx.functions.Func1;

class OriginalPathMapper implements Func1<PhotoInfoBean,String>{

    final SellerAuthenticateActivity activity;

    OriginalPathMapper(SellerAuthenticateActivity activity) {
        this.activity = activity;
    }

    public String toOriginalPath(PhotoInfoBean info) {
        return info.getOriginalPath();
    }

    @Override
    public String call(PhotoInfoBean info) {
        return toOriginalPath(info);
    }

}
