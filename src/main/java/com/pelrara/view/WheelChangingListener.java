package com.pelrara.view;

/**
 * Told the current item while WheelView moves.
 */
public interface WheelChangingListener {

    void onChanging(String current);
}
