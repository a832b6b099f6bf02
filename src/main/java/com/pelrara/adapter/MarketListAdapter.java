/*
 * Lists market entries through BaseListAdapter and creates a MarketItem holder for each row.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.MarketItem;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.MarketInfoBean;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 适用于 {@link MarketItem}
 * </pre>
 */
public class MarketListAdapter extends BaseListAdapter<MarketInfoBean> {

    public MarketListAdapter(ArrayList<MarketInfoBean> items) {
        super(items);
    }

    @Override
    protected BaseItemHolder<MarketInfoBean> createHolder(int viewType) {
        // The view type is not used, so all rows share this holder type.
        return new MarketItem();
    }
}
