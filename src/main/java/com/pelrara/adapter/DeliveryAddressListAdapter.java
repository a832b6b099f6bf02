/*
 * Shows delivery addresses in a list: BaseListAdapter drives the rows and each row gets its own
 * TakeDeliveryAddressItem holder.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.TakeDeliveryAddressItem;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.TakeDeliveryAddressInfoBean;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 收货地址列表
 * </pre>
 */
public class DeliveryAddressListAdapter extends BaseListAdapter<com.pelrara.bean.TakeDeliveryAddressInfoBean> {

    public DeliveryAddressListAdapter(ArrayList<TakeDeliveryAddressInfoBean> items) {
        super(items);
    }

    @Override
    protected BaseItemHolder<TakeDeliveryAddressInfoBean> createHolder(int viewType) {
        // Returns a new holder on each call; the view type is not used.
        return new TakeDeliveryAddressItem();
    }
}
