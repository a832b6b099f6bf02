/*
 * Recycler adapter over string entries. createItemView inflates item_picture_show_info with the
 * application context and no parent. buildHolder wraps that view and the click listener in an
 * ImageUrlHolder that displays each string.
 */
package com.pelrara.adapter;

import android.view.View;

import com.pelrara.R;
import com.pelrara.adapter2.ImageUrlHolder;
import com.pelrara.base.BaseRecyclerAdapter;
import com.pelrara.base.BaseViewHolder;
import com.pelrara.base.OnItemClickListener;
import com.pelrara.utils.AppUtils;

import java.util.List;

public class StringItemAdapter extends BaseRecyclerAdapter<String> {

    public StringItemAdapter(List<String> items) {
        super(items);
    }

    @Override
    protected View createItemView() {
        return View.inflate(AppUtils.getContext(), R.layout.item_picture_show_info, null);
    }

    @Override
    protected BaseViewHolder<String> buildHolder(View view, OnItemClickListener listener) {
        return new ImageUrlHolder(view, listener);
    }

}
