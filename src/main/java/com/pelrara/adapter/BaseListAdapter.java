/*
 * Base list adapter whose rows are BaseItemHolder objects that receive both their own item and the
 * whole list. getView creates a holder through the subclass for a new row, or reads it from a
 * recycled view's tag. It then calls setData and bindList(items, position) on every bind.
 */
package com.pelrara.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelrara.base.BaseItemHolder;

import java.util.ArrayList;

//基本的list适配器
public abstract class BaseListAdapter<T> extends BaseAdapter{

    /**
     * Replaced by the constructor argument, so it can be null; getCount then reports 0 and getItem
     * returns null.
     */
    public ArrayList<T> items = new ArrayList<T>();

    public BaseListAdapter(ArrayList<T> items){
        this.items = items;
    }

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
        return (items == null || items.isEmpty()) ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return items != null ? i : 0;
    }

    protected abstract BaseItemHolder<T> createHolder(int position);

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BaseItemHolder<T> holder = null;
        if (view == null){
            holder = createHolder(position);
            view = holder.itemView;
        }else{
            holder = (BaseItemHolder<T>) view.getTag();
        }

        holder.setData(items.get(position));
        holder.bindList(items, position);
        return view;
    }
}
