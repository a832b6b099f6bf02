/*
 * Base list adapter that binds each item in a list to an ExpandableItemHolder and sends item
 * clicks from the list widget back to subclasses. The constructor registers the adapter as the
 * list's click listener. getView either reads the holder from a recycled view's tag or asks the
 * subclass for a new one, then binds the item at that position. onItemClick subtracts any ListView
 * header rows before calling onItemClicked, so subclasses can index items directly.
 */
package com.pelrara.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.base.ItemSelectionCallback;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 基础Adapter,使用{@link ExpandableItemHolder}减少代码量
 * </pre>
 */
public abstract class BaseBeanAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Backing list that subclasses read by position; setItems refills this same list instead of
     * replacing it.
     */
    public ArrayList<T> items = new ArrayList<>();
    private ItemSelectionCallback viewCallback;
    private AbsListView listView;

    /**
     * Makes this adapter the list's item-click listener, so the list must be non-null and any
     * earlier click listener on it is replaced.
     */
    public BaseBeanAdapter(AbsListView listView, ArrayList<T> items) {
        this.items = items;
        this.listView = listView;
        this.listView.setOnItemClickListener(this);
    }

    /**
     * Called only when there is no recycled view; the row view comes from the returned holder's
     * itemView field.
     */
    protected abstract ExpandableItemHolder<T> createViewHolder(int position);

    /**
     * Hook for subclasses; any ListView header rows have already been subtracted from position.
     */
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Copies the given elements into the existing list and then asks the view to redraw; nothing
     * happens when the current list is null.
     */
    public void setItems(ArrayList<T> items) {
        if (this.items != null) {
            this.items.clear();

            for (T item : items) {
                this.items.add(item);
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (items != null) ? (Object) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return (items != null) ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ExpandableItemHolder<T> holder;

        if (convertView != null) {
            view = convertView;
            holder = (ExpandableItemHolder) view.getTag();
        } else {
            holder = createViewHolder(position);
            view = holder.itemView;
        }

        // Binding runs on every call, so a recycled row always shows the item at its current
        // position.
        holder.setData(items.get(position));

        if (viewCallback != null) {
            holder.bindWithCallback(viewCallback, position);
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with one header in a ListView, a click on list position 3 reaches onItemClicked
        // as 2, which matches the index into items; other AbsListView types pass the position
        // through unchanged.
        int realPosition = position;
        if (listView instanceof ListView) {
            realPosition -= ((ListView) listView).getHeaderViewsCount();
        }
        onItemClicked(parent, view, realPosition, id);
    }
}
