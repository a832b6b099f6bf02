/*
 * Row holder for plain strings: it inflates the search_history layout once and writes the item
 * string into its single TextView on each bind.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.utils.AppUtils;

public class StringItemHolder extends ExpandableItemHolder<String> {

	private TextView textView;
	
	@Override
	protected View createItemView() {
		itemView = View.inflate(AppUtils.getContext(), R.layout.search_history, null);
		textView = (TextView) itemView.findViewById(R.id.history_name);
		return itemView;
	}

	@Override
	protected void bindData(String item) {
		textView.setText(item);
	}

}
