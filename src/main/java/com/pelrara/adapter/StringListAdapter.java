/*
 * Lists plain strings through BaseItemAdapter and creates a StringItemHolder for each row.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.StringItemHolder;
import com.pelrara.base.ExpandableItemHolder;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 适用于 {@link StringItemHolder}
 * </pre>
 */
public class StringListAdapter extends BaseItemAdapter<String> {

    public StringListAdapter(ArrayList<String> items) {
        super(items);
    }

    @Override
    protected ExpandableItemHolder<String> createHolder(int viewType) {
        // The view type is not used; each call returns a new holder.
        return new StringItemHolder();
    }
}
