/*
 * Shows released goods entries with the shared BaseListAdapter flow, creating a
 * BuyerReleaseDetailItem for each new row. BuyerReleaseGoodsAdapter builds a BuyerGoodsItem for
 * the same item type.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.BuyerReleaseDetailItem;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.BuyerReleaseGoodsInfoBean;

import java.util.ArrayList;

public class BuyerReleaseGoodsListAdapter extends BaseListAdapter<BuyerReleaseGoodsInfoBean> {

    public BuyerReleaseGoodsListAdapter(ArrayList<BuyerReleaseGoodsInfoBean> list){
        super(list);
    }

    @Override
    protected BaseItemHolder<BuyerReleaseGoodsInfoBean> createHolder(int position) {
        return new BuyerReleaseDetailItem();
    }
}
