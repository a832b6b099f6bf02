/*
 * Single-choice adapter over a list of strings that draws the row at index selected with a
 * highlighted background. setSelected and removeSelected change the selection and refresh the
 * list, so the highlight moves at once. selected is -1 when no row is chosen.
 */
package com.pelrara.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;

public class SelectableStringAdapter extends BaseAdapter {

    private ArrayList<String> items;
    public int selected = -1;
    private TextView textView;

    public SelectableStringAdapter(ArrayList<String> urls){
        this.items = urls;
    }

    public String getEntry(int position){
        // Returns null for a null or empty list; otherwise position must be within range.
        return (items == null || items.size() == 0) ? null : items.get(position);
    }

    /**
     * Expects a valid selection. The row is removed and the selection cleared, since the old index
     * would now point at the next row.
     */
    public void removeSelected(){
        items.remove(selected);
        selected = -1;
        notifyDataSetChanged();
    }

    public void add(String url){
        items.add(url);
        notifyDataSetChanged();
    }

    public void setSelected(int index){
        selected = index;
        notifyDataSetChanged();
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
        // The selected row gets the dark _select background, the others the _disable one.
        textView.setBackgroundResource(position == selected ? R.drawable.btn_all_corner_middle_coffe_select : R.drawable.btn_all_corner_disable);
        textView.setText(items.get(position));

        return view;
    }
}
