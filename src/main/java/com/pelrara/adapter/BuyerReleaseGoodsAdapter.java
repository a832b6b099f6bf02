/*
 * Lists released goods using BaseListAdapter's holder reuse, building each new row as a
 * BuyerGoodsItem. BuyerReleaseGoodsListAdapter shows the same item type through
 * BuyerReleaseDetailItem instead.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.BuyerGoodsItem;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.BuyerReleaseGoodsInfoBean;

import java.util.ArrayList;

public class BuyerReleaseGoodsAdapter extends BaseListAdapter<BuyerReleaseGoodsInfoBean> {

    public BuyerReleaseGoodsAdapter(ArrayList<BuyerReleaseGoodsInfoBean> list){
        super(list);
    }

    @Override
    protected BaseItemHolder<BuyerReleaseGoodsInfoBean> createHolder(int position) {
        return new BuyerGoodsItem();
    }
}
