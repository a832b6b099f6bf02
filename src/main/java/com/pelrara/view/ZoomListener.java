/*
 * Receives point changes and state changes flagged as animated or not.
 */
package com.pelrara.view;

import android.graphics.PointF;

public interface ZoomListener {
    
    void onPointChanged(PointF point);
    
    void onStateChanged(boolean isAnima);
}
