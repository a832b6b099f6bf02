/*
 * When an animation ends, passes the badge view's endState to its listener's onStateChanged, and
 * does nothing if no listener is set.
 */
package com.pelrara.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class BadgeAnimatorEndListener extends AnimatorListenerAdapter {
        final RedBadgeView badgeView;

        BadgeAnimatorEndListener(RedBadgeView badgeView) {
            this.badgeView = badgeView;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (badgeView.listener != null)
                badgeView.listener.onStateChanged(badgeView.endState);
        }
    }
