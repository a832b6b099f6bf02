/*
 * When run, hides the refresh layout's hint view, clears its loading flag and sets both its move
 * and down Y positions to zero.
 */
package com.pelrara.view;

import android.view.View;

class RefreshResetRunnable implements Runnable {
        private final RefreshLayout refreshLayout;
        
        RefreshResetRunnable(RefreshLayout layout) {
            this.refreshLayout = layout;
        }
        @Override
        public void run() {
            refreshLayout.hintView.setVisibility(View.GONE);
            refreshLayout.loading = false;
            refreshLayout.moveY = refreshLayout.downY = 0;
        }
    }
