/*
 * Handler for the retry button on the error view; it restarts loading through loadData.
 */
package com.pelrara.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final LoadingPager pager;

    RetryClickListener(LoadingPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View arg0) {
        pager.loadData();
    }
}
