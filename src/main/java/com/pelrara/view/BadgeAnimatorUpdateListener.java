/*
 * On each frame of a value animation, turns the animated fraction into a point between fixed start
 * and end points with GeometryUtil.getPointByPercent and moves the badge view there.
 */
package com.pelrara.view;

import android.graphics.PointF;

import com.pelrara.utils.GeometryUtil;
import com.nineoldandroids.animation.ValueAnimator;

class BadgeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final RedBadgeView badgeView;

        /**
         * Both points are kept as the references passed in, so changing those objects later
         * changes the path.
         */
        private final PointF startPoint;//起始点
        private final PointF endPoint;//结束点

        BadgeAnimatorUpdateListener(RedBadgeView badgeView, PointF startPoint, PointF endPoint) {
            this.badgeView = badgeView;
            this.startPoint = startPoint;
            this.endPoint = endPoint;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            //返回为float类型的浮点数
            float fraction = animator.getAnimatedFraction();
            //根据 fraction 来计算当前动画的x和y的位置
            PointF currentPoint = GeometryUtil.getPointByPercent(startPoint, endPoint, fraction);
            badgeView.moveTo(currentPoint.x, currentPoint.y);
        }
    }
