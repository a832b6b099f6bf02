/*
 * Lists shop goods through BaseListAdapter and creates a GoodsHolder for each row.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.GoodsHolder;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.ShopGoodsInfoBean;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 适用于 {@link GoodsHolder}
 * </pre>
 */
public class ShopGoodsListAdapter extends BaseListAdapter<ShopGoodsInfoBean> {

    public ShopGoodsListAdapter(ArrayList<ShopGoodsInfoBean> items) {
        super(items);
    }

    @Override
    protected BaseItemHolder<ShopGoodsInfoBean> createHolder(int viewType) {
        // The view type is not used; every row gets a new holder.
        return new GoodsHolder();
    }
}
