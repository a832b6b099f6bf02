/*
 * Callbacks for a sliding layout's slide start, slide end, open and close.
 */
package com.pelrara.view;

public interface SlidingLayoutListener {
    void onSlideStart(SlidingLayout layout);
    
    void onSlideEnd(SlidingLayout layout);
    
    void onSlideOpen(SlidingLayout layout);
    
    void onSlideClose(SlidingLayout layout);
}
