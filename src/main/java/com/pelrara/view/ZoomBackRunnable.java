/*
 * Animates an enlarged pull-to-zoom header back to its normal size by reposting itself on the
 * scroll view each frame. start records the time, the duration and the starting scale (zoom view
 * bottom over header height), then posts. Each run scales the zoom view's size and the header
 * container's height until the scale falls to 1 or stop is called.
 */
package com.pelrara.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 放大图片恢复动画
 */
class ZoomBackRunnable implements Runnable {
        
        final PullToZoomScrollView scrollView;
        long startTime;
        long duration;
        float scale;
        boolean finished;
        
        ZoomBackRunnable(PullToZoomScrollView scrollView) {
            this.scrollView = scrollView;
            finished = true;
        }
        
        public void stop() {
            finished = true;
        }
        
        public void start(long duration) {
            startTime = SystemClock.currentThreadTimeMillis();
            this.duration = duration;
            scale = (float) scrollView.zoomView.getBottom() / scrollView.headerHeight;
            finished = false;
            scrollView.post(this);
        }
        
        
        public boolean isFinished() {
            return finished;
        }
        
        @Override
        public void run() {
            if (finished || scale <= 1.0)
                return;
            float f1 = ((float) SystemClock.currentThreadTimeMillis() - startTime) / duration;
            // Eases the scale from its start value toward 1: with scale 1.5 and an interpolated
            // value of 0.5, f2 is 1.25, so a 200 px header becomes 250 px.
            float f2 = scale - (scale - 1.0F) * PullToZoomScrollView.sInterpolator.getInterpolation(f1);
            
            FrameLayout.LayoutParams zoomParams = (FrameLayout.LayoutParams) scrollView.zoomView.getLayoutParams();
            ViewGroup.LayoutParams headerParams = scrollView.headerContainer.getLayoutParams();
            if (f2 > 1.0F) {
                Log.d(PullToZoomScrollView.TAG, "f2 > 1.0");
                zoomParams.height = (int) (f2 * scrollView.headerHeight);
                zoomParams.width = (int) (f2 * scrollView.headerWidth);
                zoomParams.gravity = 17;
                scrollView.zoomView.setLayoutParams(zoomParams);
                
                headerParams.height = (int) (f2 * scrollView.headerHeight);
                scrollView.headerContainer.setLayoutParams(headerParams);
                // Reposting schedules the next frame; the loop stops once f2 is no longer above 1.
                scrollView.post(this);
            } else
                finished = true;
        }
    }
