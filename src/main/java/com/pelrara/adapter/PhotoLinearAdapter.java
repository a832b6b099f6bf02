/*
 * Square photo list with a preview window. When given the view width, it sizes items for four
 * columns with 2dp gaps and passes the same LinearLayout params to every PreviewPhotoHolder.
 */
package com.pelrara.adapter;

import android.widget.LinearLayout;

import com.pelrara.adapter2.PreviewPhotoHolder;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 带预览窗口的正方形照片列表
 * </pre>
 */
public class PhotoLinearAdapter extends BaseListAdapter<PhotoInfoBean> {

    private int itemSize, columns = 4;
    protected LinearLayout.LayoutParams layoutParams;

    /**
     * With this constructor, layoutParams stays null.
     */
    public PhotoLinearAdapter(ArrayList<PhotoInfoBean> items) {
        super(items);
    }

    public PhotoLinearAdapter(ArrayList<PhotoInfoBean> items, int viewWidth) {
        this(items);
        computeItemSize(viewWidth);
    }

    private void computeItemSize(int listViewWidth) {
        // Example: on a screen where 2dp is 4px, a width of 720px gives (720 - 12) / 4 = 177px per
        // side.
        itemSize = (listViewWidth - AppUtils.dipToPx(2.0f) * (columns - 1)) / columns;
        layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
    }

    @Override
    protected BaseItemHolder<PhotoInfoBean> createHolder(int viewType) {
        return new PreviewPhotoHolder(layoutParams);
    }
}
