/*
 * Map step for the goods picture stream: turns each picture bean into its path string, which the
 * loader then turns into a full URL.
 */
package com.pelrara.adapter2;

import com.pelrara.bean.BuyerReleaseGoodsIntroPicInfoBean;

import rx.functions.Func1;

class BuyerGoodsPicPathFunc implements Func1<BuyerReleaseGoodsIntroPicInfoBean, String> {

    final BuyerGoodsItem owner;

    BuyerGoodsPicPathFunc(BuyerGoodsItem ref) {
        owner = ref;
    }

    @Override
    public String call(BuyerReleaseGoodsIntroPicInfoBean picInfoBean) {
        return picInfoBean.getPath();
    }

}
