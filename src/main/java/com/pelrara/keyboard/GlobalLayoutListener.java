/*
 * Forwards each global layout pass of the content view to the helper's adjustLayout, which decides
 * whether to resize.
 */
package com.pelrara.keyboard;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardLayoutHelper helper;

    GlobalLayoutListener(KeyboardLayoutHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        helper.adjustLayout();
    }
}
