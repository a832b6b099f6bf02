/*
 * Recycler adapter for a simple list of strings. The base class inflates each cell through
 * createItemView and wraps it in a StringHolder that receives the click listener.
 */
package com.pelrara.adapter;

import android.view.View;

import com.pelrara.R;
import com.pelrara.adapter2.StringHolder;
import com.pelrara.base.BaseRecyclerAdapter;
import com.pelrara.base.BaseViewHolder;
import com.pelrara.base.OnItemClickListener;
import com.pelrara.utils.AppUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 简单的字符串列表
 * </pre>
 */
public class StringSimpleAdapter extends BaseRecyclerAdapter<String> {

    public StringSimpleAdapter(List<String> items) {
        super(items);
    }

    @Override
    protected BaseViewHolder<String> buildHolder(View v, OnItemClickListener listener) {
        // The listener from the base class is passed on unchanged.
        return new StringHolder(v,listener);
    }

    @Override
    protected View createItemView() {
        // Inflated with no parent, so the layout params on the XML root are not applied.
        return View.inflate(AppUtils.getContext(), R.layout.recycler_item_simple_string, null);
    }
}
