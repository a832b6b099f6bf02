/*
 * Holder that shows a single string in the item_text view. initItemView finds that view, and
 * onBindItem casts the bound item to String and displays it.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseViewHolder;
import com.pelrara.base.OnItemClickListener;

public class StringHolder extends BaseViewHolder {

    private TextView textView;

    public StringHolder(View view, OnItemClickListener listener) {
        super(view, listener);
    }

    protected void showText(String text){
        textView.setText(text);
    }

    @Override
    protected void onBindItem(Object data) {
        // Any bound item that is not a String fails this cast with a ClassCastException.
        showText((String) data);
    }

    @Override
    protected void initItemView() {
        textView = (TextView) itemView.findViewById(R.id.item_text);
    }

}
