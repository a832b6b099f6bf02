/*
 * RecyclerView adapter base. onCreateViewHolder goes through createHolder to buildHolder with a
 * fresh item view and the current click listener. onBindViewHolder binds the item at the position
 * and, if one is set, the selection callback.
 */
package com.pelrara.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;
    /**
     * Captured when each holder is built, so setting it after holders exist does not reach them.
     */
    private OnItemClickListener clickListener;
    private ItemSelectionCallback callback;

    public BaseRecyclerAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract BaseViewHolder<T> buildHolder(View view, OnItemClickListener clickListener);

    public void setCallback(ItemSelectionCallback callback) {
        this.callback = callback;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindItem(BaseViewHolder<T> holder, int position) {
        holder.bind(items.get(position));
        if (callback != null)
            holder.bindCallback(callback, position);
    }

    /**
     * The parent and view type are ignored; every holder gets its view from createItemView.
     */
    public BaseViewHolder<T> createHolder(ViewGroup viewGroup, int viewType) {
        return buildHolder(createItemView(), clickListener);
    }

    protected abstract View createItemView();

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder<T>) holder, position);
    }

}
