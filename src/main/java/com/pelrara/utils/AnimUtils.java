/*
 * Runs one-shot property animations on a view: a 300 ms pop-in that scales both axes from zero to
 * full size, and a 200 ms horizontal slide that reports to a caller's listener.
 */
package com.pelrara.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

@SuppressLint("NewApi")
public class AnimUtils {

    public static void playEntranceAnimation(View v) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator_scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0, 1.0f);
        ObjectAnimator animator_scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0, 1.0f);
        // with() starts both scale animators at once, so the view grows evenly on both axes.
        set.play(animator_scaleX)
                .with(animator_scaleY);
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    public static void slideIn(View v, Animator.AnimatorListener listener) {
        // Moves the view right by its current width. Before layout that width is 0, so the view
        // does not move.
        ObjectAnimator animation = ObjectAnimator.ofFloat(v, "translationX", 0, v.getWidth());
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addListener(listener);
        animation.start();
    }
}
