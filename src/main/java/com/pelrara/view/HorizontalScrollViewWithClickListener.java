package com.pelrara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelrara.base.OnItemClickListener;

/**
 * Horizontal strip of the adapter's item views; a click on one reports the view and its
 * position.
 */
public class HorizontalScrollViewWithClickListener extends HorizontalScrollView implements View.OnClickListener {

    private final LinearLayout container;
    private OnItemClickListener listener;

    public HorizontalScrollViewWithClickListener(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container);
    }

    /**
     * Replaces the items with one view per adapter position.
     */
    public void setAdapter(Adapter adapter) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, container);
            view.setOnClickListener(this);
            container.addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, container.indexOfChild(v));
        }
    }
}
