/*
 * Recycler adapter for a simple photo list. BaseRecyclerAdapter calls createItemView to inflate
 * each cell and buildHolder to wrap that cell in an ImageGridHolder, which receives the click
 * listener.
 */
package com.pelrara.adapter;

import android.view.View;

import com.pelrara.R;
import com.pelrara.adapter2.ImageGridHolder;
import com.pelrara.base.BaseRecyclerAdapter;
import com.pelrara.base.BaseViewHolder;
import com.pelrara.base.OnItemClickListener;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.AppUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 简单的图片列表
 * </pre>
 */
public class PhotoAdapter extends BaseRecyclerAdapter<PhotoInfoBean> {

    public PhotoAdapter(List<PhotoInfoBean> items) {
        super(items);
    }

    @Override
    protected BaseViewHolder<PhotoInfoBean> buildHolder(View v, OnItemClickListener listener) {
        // The listener comes from the base class and is passed on unchanged.
        return new ImageGridHolder(v, listener);
    }

    @Override
    protected View createItemView() {
        // Inflated with no parent, so the layout params on the XML root are not applied.
        return View.inflate(AppUtils.getContext(), R.layout.grid_item_simple_photo, null);
    }
}
