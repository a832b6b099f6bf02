/*
 * Lists orders through BaseListAdapter and creates an OrderHolder for each row.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.OrderHolder;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.OrderInfoBean;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 订单列表
 * </pre>
 */
public class OrderListAdapter extends BaseListAdapter<OrderInfoBean> {

    public OrderListAdapter(ArrayList<OrderInfoBean> items) {
        super(items);
    }

    @Override
    protected BaseItemHolder<OrderInfoBean> createHolder(int viewType) {
        // The view type is not used; each call returns a new holder.
        return new OrderHolder();
    }
}
