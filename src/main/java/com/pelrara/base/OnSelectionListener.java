/*
 * Receives either a tab choice with its index and text, or an index choice.
 */
package com.pelrara.base;

public interface OnSelectionListener {

    public abstract void onTabSelected(int tabIndex, String itemText);

    public abstract void onIndexSelected(int index);

}
