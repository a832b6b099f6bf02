/*
 * Lists evaluation entries through BaseListAdapter and gives each row a new EvaluateHolder.
 */
package com.pelrara.adapter;

import com.pelrara.adapter2.EvaluateHolder;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.EvaluateInfoBean;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 适用于 {@link EvaluateHolder}
 * </pre>
 */
public class EvaluateListAdapter extends BaseListAdapter<EvaluateInfoBean> {

    public EvaluateListAdapter(ArrayList<EvaluateInfoBean> items) {
        super(items);
    }

    @Override
    protected BaseItemHolder<EvaluateInfoBean> createHolder(int viewType) {
        // The view type argument is not used, so every row gets the same kind of holder.
        return new EvaluateHolder();
    }
}
