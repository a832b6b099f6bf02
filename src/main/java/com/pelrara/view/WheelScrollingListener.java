package com.pelrara.view;

/**
 * Told when WheelView starts and stops scrolling.
 */
public interface WheelScrollingListener {

    void onScrollingStarted();

    void onScrollingFinished();
}
