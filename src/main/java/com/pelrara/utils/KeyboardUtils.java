/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager.
 */
package com.pelrara.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

	public static void showKeyboard(EditText editText) {
		// The input method only opens for the focused view, so focus is requested first.
		editText.requestFocus();
		getManager(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideKeyboard(EditText editText) {
		// The view must be attached so that its window token names the window whose keyboard is
		// closed.
		getManager(editText).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	private static InputMethodManager getManager(EditText editText) {
		return (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
