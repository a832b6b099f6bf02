package com.pelrara.view;

/**
 * Receives the text PickerView settles on.
 */
public interface OnSelectListener {

    void onSelect(String text);
}
