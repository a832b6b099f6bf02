package com.pelrara.view;

/**
 * Single callback for applying the status bar style.
 */
public interface OnRefreshDetachListener {
    
    void applyStatusBarStyle();
    
}
