/*
 * Maps each PhotoInfoBean emitted through an Rx Observable to its original file path, so the
 * stages after the map receive path strings instead of photo beans.
 */
package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;

import rx.functions.Func1;

class PhotoPathMapper implements Func1 {
    final SellerConfirmSendDeliveryActivity activity;

    PhotoPathMapper(
            SellerConfirmSendDeliveryActivity confirmSendDeliveryActivity) {
        activity = confirmSendDeliveryActivity;
    }

    public String toPath(PhotoInfoBean photo) {
        return photo.getOriginalPath();
    }

    @Override
    public Object call(Object obj) {
        // The raw Func1 passes Object, so any element that is not a PhotoInfoBean throws
        // ClassCastException here.
        return toPath((PhotoInfoBean) obj);
    }
}
