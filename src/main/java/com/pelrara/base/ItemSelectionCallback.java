/*
 * Receives the position of a selected item; holders get it in onBindCallback.
 */
package com.pelrara.base;

public interface ItemSelectionCallback {

    public abstract void onItemSelected(int position);
}
