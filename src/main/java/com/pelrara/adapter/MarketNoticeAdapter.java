/*
 * Recycler adapter for market notices. createItemView inflates item_market_notice with the
 * application context and no parent. buildHolder wraps that view and the click listener in a
 * MarketNoticeHolder that binds each notice.
 */
package com.pelrara.adapter;

import android.view.View;

import com.pelrara.R;
import com.pelrara.adapter2.MarketNoticeHolder;
import com.pelrara.base.BaseRecyclerAdapter;
import com.pelrara.base.BaseViewHolder;
import com.pelrara.base.OnItemClickListener;
import com.pelrara.bean.MarketNoticeInfoBean;
import com.pelrara.utils.AppUtils;

import java.util.List;

public class MarketNoticeAdapter extends BaseRecyclerAdapter<MarketNoticeInfoBean> {

    public MarketNoticeAdapter(List<MarketNoticeInfoBean> items) {
        super(items);
    }

    @Override
    protected View createItemView() {
        return View.inflate(AppUtils.getContext(), R.layout.item_market_notice, null);
    }

    @Override
    protected BaseViewHolder<MarketNoticeInfoBean> buildHolder(View view, OnItemClickListener listener) {
        return new MarketNoticeHolder(view, listener);
    }
}
