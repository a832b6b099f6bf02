/*
 * Opens the market photo viewer when a photo item is clicked. The popup is shown centred, using
 * backButton as its anchor view, and then turned to the clicked position.
 */
package com.pelrara.activity;

import android.view.Gravity;
import android.view.View;

import com.pelrara.base.OnItemClickListener;

/**
 * 市场照片弹出事件监听类
 *
 */
class MarketIntroPopupListener implements OnItemClickListener {

    final MarketIntroActivity activity;

    MarketIntroPopupListener(MarketIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.imageViewer.showAtLocation(activity.backButton, Gravity.CENTER, 0, 0);
        activity.imageViewer.showPage(position);
    }
}
