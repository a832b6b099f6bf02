/*
 * Single-method listener type that receives a view Animation through onAnimation.
 */
package com.pelrara.utils;

import android.view.animation.Animation;

public interface AnimationCallback {
    void onAnimation(Animation animation);
}
