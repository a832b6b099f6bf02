/*
 * Serves as an RxJava Func1 on the goods re-edit screen, turning each PhotoInfoBean into the
 * string from getOriginalPath, so a stream of photos becomes a stream of paths.
 */
package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;

import rx.functions.Func1;

/**
 * <p>
 * 照片路径变换
 */
class SellerReeditUploadGoodsPathFunc implements Func1<PhotoInfoBean, String> {

    final SellerReeditUploadGoodsActivity activity;

    SellerReeditUploadGoodsPathFunc(SellerReeditUploadGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call(PhotoInfoBean photo) {
        return photo.getOriginalPath();
    }
}
