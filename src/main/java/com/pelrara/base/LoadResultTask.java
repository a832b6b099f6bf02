/*
 * Runs off the UI thread. It calls requestData, copies the result's state code into the pager,
 * then posts a view update.
 */
package com.pelrara.base;

class LoadResultTask implements Runnable {

    final LoadingPager pager;

    LoadResultTask(LoadingPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        LoadingPager.LoadedResult result = pager.requestData();
        pager.state = result.getState();
        pager.postUpdateState();
    }
}
