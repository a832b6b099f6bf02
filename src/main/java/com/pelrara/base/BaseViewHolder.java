/*
 * Base RecyclerView holder. The constructor stores the view and listener, lets the subclass look
 * up child views in initItemView, then makes itself the click listener for the whole item view.
 */
package com.pelrara.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Shadows the ViewHolder field of the same name; both refer to the view passed to the
     * constructor.
     */
    public View itemView;
    protected T item;
    private OnItemClickListener clickListener;

    protected abstract void initItemView();

    protected abstract void onBindItem(T object);

    protected void onBindCallback(ItemSelectionCallback callback, int position) {
    }

    public BaseViewHolder(View view, OnItemClickListener clickListener) {
        super(view);
        itemView = view;
        this.clickListener = clickListener;
        initItemView();
        view.setOnClickListener(this);
    }

    public void bind(T object) {
        item = object;
        onBindItem(object);
    }

    public void bindCallback(ItemSelectionCallback callback, int position) {
        onBindCallback(callback, position);
    }

    @Override
    public void onClick(View view) {
        // The position is read from getAdapterPosition at the time of the click.
        if (clickListener != null)
            clickListener.onItemClick(view, getAdapterPosition());
    }

}
