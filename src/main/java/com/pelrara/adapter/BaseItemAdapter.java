/*
 * Base list adapter that reuses row holders and can hand every bound row a selection callback.
 * Subclasses only supply createHolder. getView builds a holder for a fresh row or takes it back
 * from a recycled view's tag. It then fills the holder with the item at that position and binds
 * the callback when one has been set.
 */
package com.pelrara.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.base.ItemSelectionCallback;

import java.util.ArrayList;

public abstract class BaseItemAdapter<T> extends BaseAdapter {

    public ArrayList<T> items = new ArrayList<T>();
    private ItemSelectionCallback listener;

    public BaseItemAdapter(ArrayList<T> items){
        this.items = items;
    }

    public void setListener(ItemSelectionCallback listener){
        this.listener = listener;
    }

    /**
     * Refills the list the adapter already holds in place, so the caller's list given to the
     * constructor changes too. While that list is null nothing happens, not even a refresh.
     */
    public void setItems(ArrayList<T> list){
        if (items != null){
            items.clear();
            for (T bean : list){
                items.add(bean);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (items == null || items.size() <= 0) ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return items != null ? i : 0;
    }

    protected abstract ExpandableItemHolder<T> createHolder(int position);

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ExpandableItemHolder<T> holder = null;
        if (view == null){
            holder = createHolder(position);
            view = holder.itemView;
        }else{
            holder = (ExpandableItemHolder<T>) view.getTag();
        }

        holder.setData(items.get(position));
        if (listener != null){
            holder.bindWithCallback(listener, position);
        }
        return view;
    }


}
