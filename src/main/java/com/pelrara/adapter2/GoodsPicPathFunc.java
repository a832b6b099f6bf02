/*
 * Map step that turns each GoodsIntroPicInfoBean into its path string for GoodsPicLoader; the
 * owner reference is kept but not used.
 */
package com.pelrara.adapter2;

import com.pelrara.bean.GoodsIntroPicInfoBean;

import rx.functions.Func1;

class GoodsPicPathFunc implements Func1<GoodsIntroPicInfoBean, String> {

    final GoodsHolder owner;

    GoodsPicPathFunc(GoodsHolder ref) {
        owner = ref;
    }

    @Override
    public String call(GoodsIntroPicInfoBean picInfoBean) {
        return picInfoBean.getPath();
    }

}
