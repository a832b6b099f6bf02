/*
 * Callback for reporting a selection change by index or by name, together with its new state.
 */
package com.pelrara.popup;

public interface SelectionCallback {
	void onIndexSelected(int index, boolean selected);

	void onNameSelected(String name, boolean selected);
}
