/*
 * Adapter over a list of strings that can be reordered, appended to and trimmed by selection,
 * redrawing after each of these changes. Rows only show their text. setSelected stores the index
 * without a refresh, and removeSelected relies on that index.
 */
package com.pelrara.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;

public class SortableStringAdapter extends BaseAdapter {

    private boolean editable = false;
    private boolean moved = false;
    private ArrayList<String> items;
    public int selected = -1;
    private int moveTarget;

    private TextView textView;

    public SortableStringAdapter(ArrayList<String> urls){
        this.items = urls;
    }

    public String getEntry(int position){
        return (items == null || items.size() == 0) ? null : items.get(position);
    }

    public void removeSelected(){
        items.remove(selected);
        selected = -1;
        notifyDataSetChanged();
    }

    /**
     * Moves an entry by inserting it at its new place, then dropping the old slot. For [A,B,C,D],
     * move(0,2) inserts at 3 to give [A,B,C,A,D] and removes index 0, leaving [B,C,A,D]. move(3,1)
     * inserts at 1 to give [A,D,B,C,D] and removes index 4, leaving [A,D,B,C]. Equal indexes leave
     * the list unchanged.
     */
    public void move(int from, int to){
        moveTarget = to;
        String item = getEntry(from);
        if (from < to){
            items.add(to + 1, item);
            items.remove(from);
        }else{
            items.add(to, item);
            items.remove(from + 1);
        }
        moved = true;
        notifyDataSetChanged();
    }

    public void add(String url){
        items.add(url);
        notifyDataSetChanged();
    }

    public void setEditable(boolean v){
        editable = v;
    }

    public void setSelected(int index){
        selected = index;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return getEntry(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null){
            view = View.inflate(AppUtils.getContext(), R.layout.item_business_category, null);
        }
        textView = (TextView) view.findViewById(R.id.tv_item_text);

        textView.setText(items.get(position));

        return view;
    }
}
