/*
 * Lists album entries through BaseListAdapter and gives each row a new MediaItemHolder.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.MediaItemHolder;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.AlbumBean;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 适用于 {@link com.pelrara.adapter2.MediaItemHolder}
 * </pre>
 */
public class ListItemAdapter extends BaseListAdapter<AlbumBean> {

    public ListItemAdapter(ArrayList<AlbumBean> items) {
        super(items);
    }

    @Override
    protected BaseItemHolder<AlbumBean> createHolder(int viewType) {
        // The view type is not used; every call returns a fresh holder.
        return new MediaItemHolder();
    }
}
