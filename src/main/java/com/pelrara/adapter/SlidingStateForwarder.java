/*
 * Keeps MessageListAdapter's openLayouts in step with swipe events, so a swipe that starts on one
 * row first closes every other tracked row.
 */
package com.pelrara.adapter;

import com.pelrara.view.SlidingLayout;
import com.pelrara.view.SlidingLayoutListener;

class SlidingStateForwarder implements SlidingLayoutListener{
    final MessageListAdapter owner;

    SlidingStateForwarder(MessageListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSlideStart(SlidingLayout view) {
        // Closing first and adding afterwards means the row being swiped is not closed by its own
        // start.
        owner.closeOpenLayouts();
        owner.openLayouts.add(view);
    }

    @Override
    public void onSlideEnd(SlidingLayout view) {
    }

    @Override
    public void onSlideOpen(SlidingLayout view) {
        owner.openLayouts.add(view);
    }

    @Override
    public void onSlideClose(SlidingLayout view) {
        // A closed row stops being tracked.
        owner.openLayouts.remove(view);
    }
}
