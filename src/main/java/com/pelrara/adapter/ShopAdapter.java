/*
 * Shop list adapter built on BaseListAdapter. Each new row gets a ShopInfoHolder, which receives
 * its shop bean and the whole list on every bind.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.ShopInfoHolder;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.ShopInfoBean;

import java.util.ArrayList;

public class ShopAdapter extends BaseListAdapter<ShopInfoBean> {

    public ShopAdapter(ArrayList<ShopInfoBean> list){
        super(list);
    }

    @Override
    protected BaseItemHolder<ShopInfoBean> createHolder(int position) {
        return new ShopInfoHolder();
    }
}
