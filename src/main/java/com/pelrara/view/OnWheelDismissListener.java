package com.pelrara.view;

/**
 * Called when the list asks for its next page.
 */
public interface OnWheelDismissListener {
    
    void onLoadMore();
}
