/*
 * Lists system messages through BaseItemAdapter and creates a SystemMessageItem holder for each
 * row.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.SystemMessageItem;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.bean.SystemMessageInfoBean;

import java.util.ArrayList;

public class SystemMessageListAdapter extends BaseItemAdapter<SystemMessageInfoBean> {

    public SystemMessageListAdapter(ArrayList<SystemMessageInfoBean> items) {
        super(items);
    }

    @Override
    protected ExpandableItemHolder<SystemMessageInfoBean> createHolder(int viewType) {
        // The view type is not used.
        return new SystemMessageItem();
    }
}
