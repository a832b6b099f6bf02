package com.pelrara.view;

import android.view.View;

/**
 * Called with the clicked item view of HorizontalScrollViewWithClickListener and its position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
