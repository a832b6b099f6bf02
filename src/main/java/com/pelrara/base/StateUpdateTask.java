/*
 * Posted to the UI thread so that applyState changes the views there.
 */
package com.pelrara.base;

class StateUpdateTask implements Runnable {
    final LoadingPager pager;

    StateUpdateTask(LoadingPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.applyState();
    }
}
