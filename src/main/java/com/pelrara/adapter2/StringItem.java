/*
 * Row item that inflates the search item layout and shows the bound string in its text view.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.utils.AppUtils;

public class StringItem extends BaseItemHolder<String> {

    private TextView textView;

    @Override
    protected View createItemView() {
        itemView = View.inflate(AppUtils.getContext(), R.layout.search_item, null);

        textView = (TextView) itemView.findViewById(R.id.text);

        return itemView;
    }

    @Override
    protected void bindData(String data) {
        // The string is shown as given; nothing is formatted or trimmed.
        textView.setText(data);
    }

}
