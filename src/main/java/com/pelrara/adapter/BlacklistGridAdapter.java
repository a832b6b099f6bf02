/*
 * Grid adapter for blacklist entries that sizes each cell to a fixed column width.
 */
package com.pelrara.adapter;

import android.widget.AbsListView;

import com.pelrara.adapter2.BlacklistItem;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.bean.BlacklistInfoBean;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;

public class BlacklistGridAdapter extends BaseItemAdapter<BlacklistInfoBean> {

    private int columnWidth;
    private int columnCount = 4;

    protected AbsListView.LayoutParams layoutParams;

    public BlacklistGridAdapter(ArrayList<BlacklistInfoBean> items) {
        super(items);
    }

    public BlacklistGridAdapter(ArrayList<BlacklistInfoBean> items, int width){
        this(items);
        computeLayout(width);
    }

    /**
     * Splits the width among four columns after taking out three gaps of 5.27dp. For example, with
     * width 1080 and a 16px gap, (1080 - 48) / 4 = 258. With the one-argument constructor
     * layoutParams stays null, and that null is what each BlacklistItem receives.
     */
    private void computeLayout(int width){
        columnWidth = (width - AppUtils.dipToPx(5.27f) * (columnCount - 1)) / columnCount;
        layoutParams = new AbsListView.LayoutParams(columnWidth, AbsListView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ExpandableItemHolder<BlacklistInfoBean> createHolder(int position) {
        return new BlacklistItem(layoutParams);
    }
}
