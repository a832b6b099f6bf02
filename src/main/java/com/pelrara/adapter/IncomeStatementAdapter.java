/*
 * Adapts income statement entries through BaseBeanAdapter, which takes the list view and the
 * entries. It creates an IncomeStatementHolder for each row that BaseBeanAdapter asks for via
 * createViewHolder.
 */
package com.pelrara.adapter;

import android.widget.AbsListView;

import com.pelrara.adapter2.IncomeStatementHolder;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.net.GetIncomeStatementStateBean;

import java.util.ArrayList;

public class IncomeStatementAdapter extends BaseBeanAdapter<GetIncomeStatementStateBean.IncomeStatementInfo> {
    public IncomeStatementAdapter(AbsListView v, ArrayList<GetIncomeStatementStateBean.IncomeStatementInfo> list) {
        super(v, list);
    }

    @Override
    protected ExpandableItemHolder<GetIncomeStatementStateBean.IncomeStatementInfo> createViewHolder(int position) {
        return new IncomeStatementHolder();
    }
}
