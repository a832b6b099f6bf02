/*
 * Square photo grid. When given the view width, it sizes cells for four columns with 2dp gaps, and
 * each new SelectablePhotoHolder receives the same layout params, selection callback and
 * selectable flag.
 */
package com.pelrara.adapter;

import android.widget.AbsListView;

import com.pelrara.adapter2.PhotoCheckCallback;
import com.pelrara.adapter2.SelectablePhotoHolder;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 正方形照片列表
 * </pre>
 */
public class PhotoGridAdapter extends BaseListAdapter<PhotoInfoBean> {

    /**
     * The column count is fixed at 4 and is read only by the size formula.
     */
    private int itemSize, columns = 4;

    private PhotoCheckCallback selectionCallback;

    private boolean selectable;

    protected AbsListView.LayoutParams layoutParams;

    /**
     * With this constructor, layoutParams and selectionCallback stay null and selectable stays
     * false.
     */
    public PhotoGridAdapter(ArrayList<PhotoInfoBean> items) {
        super(items);
    }

    public PhotoGridAdapter(ArrayList<PhotoInfoBean> items, int viewWidth, PhotoCheckCallback selectionCallback, boolean selectable) {
        this(items);
        // Sizing must happen before createHolder runs, because every holder receives layoutParams.
        computeItemSize(viewWidth);
        this.selectionCallback = selectionCallback;
        this.selectable = selectable;
    }

    private void computeItemSize(int listViewWidth) {
        // Example: on a screen where 2dp is 4px, a width of 1080px gives (1080 - 4*3) / 4 = 267px
        // per side; integer division drops any remainder.
        itemSize = (listViewWidth - AppUtils.dipToPx(2.0f) * (columns - 1)) / columns;
        layoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
    }

    @Override
    protected BaseItemHolder<PhotoInfoBean> createHolder(int viewType) {
        return new SelectablePhotoHolder(layoutParams, selectionCallback, selectable);
    }
}
