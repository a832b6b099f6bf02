package com.pelrara.view;

/**
 * Called when the list asks for its next page.
 */
public interface OnRefreshDetachListener {
    
    void onLoadMore();
    
}
