/*
 * Order list adapter that works in one of two modes, fixed at construction. With sliding off it
 * falls back to BaseItemAdapter rows. With sliding on, each row is a SlidingLayout bound through
 * an OrderViewHolder. OrderSwipeListener shares openLayouts with this class, so starting a slide
 * closes the rows left open.
 */
package com.pelrara.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.pelrara.R;
import com.pelrara.adapter2.OrderItem;
import com.pelrara.adapter2.OrderViewHolder;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.base.OnSelectionListener;
import com.pelrara.base.ViewBinder;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.view.SlidingLayout;
import com.pelrara.view.SlidingLayoutListener;

import java.util.ArrayList;
import java.util.HashSet;

public class SwipeOrderAdapter extends BaseItemAdapter<OrderInfoBean> {

    private boolean swipeEnabled;
    private OnSelectionListener owner;

    public SwipeOrderAdapter(ArrayList<OrderInfoBean> items, boolean slidingEnabled) {
        super(items);
        swipeEnabled = slidingEnabled;
    }

    /**
     * Package-private so OrderSwipeListener can add and remove rows; closeOpenLayouts empties it
     * after closing each one.
     */
    HashSet<SlidingLayout> openLayouts = new HashSet<SlidingLayout>();

    private SlidingLayoutListener slidingListener = new OrderSwipeListener(this);

    final void closeOpenLayouts(){
        if (openLayouts.size() == 0){
            return;
        }
        for (SlidingLayout view : openLayouts){
            view.close(true, false);
        }
        openLayouts.clear();
    }

    public void setOwner(OnSelectionListener owner){
        this.owner = owner;
    }

    @Override
    protected ExpandableItemHolder<OrderInfoBean> createHolder(int position) {
        return new OrderItem();
    }

    /**
     * Does nothing here. SwipeOrderClickListener calls it with the bound position when a row's
     * front view is tapped, so subclasses override it to react.
     */
    protected void onItemClicked(int position){

    }

    private ViewBinder<OrderInfoBean> createSwipeHolder(View view){
        return new OrderViewHolder(view);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewBinder<OrderInfoBean> holder = null;
        if (swipeEnabled) {
            if (view != null) {
                holder = (ViewBinder<OrderInfoBean>) view.getTag();
            } else {
                view = (SlidingLayout) View.inflate(AppUtils.getContext(), R.layout.item_buyer_my_order_with_sliding_info, null);
                holder = createSwipeHolder(view);
                view.setTag(holder);
            }


            SlidingLayout layout = (SlidingLayout) view;
            // Closes the row before binding, so a view recycled from another position does not
            // appear opened. A new click listener then captures the current position.
            layout.close(false, false);
            layout.getFrontView().setOnClickListener(new SwipeOrderClickListener(this, position));
            layout.setOnSlidingListener(slidingListener);

            holder.setData(items.get(position));
            if (owner != null){
                holder.bindCallback(owner, position);
            }
        }else{
            view = super.getView(position, view, viewGroup);
        }

        return view;
    }
}
