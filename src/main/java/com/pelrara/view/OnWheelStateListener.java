/*
 * Callback with one hook for a start and one for an end.
 */
package com.pelrara.view;

public interface OnWheelStateListener {
    
    void onStart();
    
    void onEnd();
}
