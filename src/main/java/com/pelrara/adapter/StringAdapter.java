/*
 * Shows strings through BaseItemAdapter, creating a ResourceImageHolder for each new row and
 * passing it the selection callback when one is set.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.ResourceImageHolder;
import com.pelrara.base.ExpandableItemHolder;

import java.util.ArrayList;

public class StringAdapter extends BaseItemAdapter<String> {

    public StringAdapter(ArrayList<String> list){
        super(list);
    }

    @Override
    protected ExpandableItemHolder<String> createHolder(int position) {
        return new ResourceImageHolder();
    }
}
