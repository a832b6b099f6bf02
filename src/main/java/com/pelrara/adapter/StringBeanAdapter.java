/*
 * Lists plain strings through BaseListAdapter and creates a StringItem holder for each row.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.StringItem;
import com.pelrara.base.BaseItemHolder;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 适用于 {@link StringItem}
 * </pre>
 */
public class StringBeanAdapter extends BaseListAdapter<String> {

    public StringBeanAdapter(ArrayList<String> items) {
        super(items);
    }

    @Override
    protected BaseItemHolder<String> createHolder(int viewType) {
        // The view type is not used.
        return new StringItem();
    }
}
