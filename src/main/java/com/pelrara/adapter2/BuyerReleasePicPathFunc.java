/*
 * Map step for the detail picture stream: returns each picture bean's path, which
 * BuyerReleasePicLoader later prefixes with the resource base URL.
 */
package com.pelrara.adapter2;

import com.pelrara.bean.BuyerReleaseGoodsIntroPicInfoBean;

import rx.functions.Func1;

class BuyerReleasePicPathFunc implements Func1<BuyerReleaseGoodsIntroPicInfoBean, String> {

    final BuyerReleaseDetailItem owner;

    BuyerReleasePicPathFunc(BuyerReleaseDetailItem ref) {
        owner = ref;
    }

    @Override
    public String call(BuyerReleaseGoodsIntroPicInfoBean picInfoBean) {
        return picInfoBean.getPath();
    }

}
