/*
 * Click handler for a blacklist row's delete flag that forwards the row index it was built with to
 * the selection callback; the owner reference is stored but not read here.
 */
package com.pelrara.adapter2;

import android.view.View;

import com.pelrara.base.ItemSelectionCallback;

class BlacklistItemDeleteListener implements View.OnClickListener {

    final BlacklistItem owner;
    private final ItemSelectionCallback callback;
    private final int position;

    BlacklistItemDeleteListener(BlacklistItem ref, ItemSelectionCallback cb, int pos) {
        owner = ref;
        callback = cb;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        callback.onItemSelected(position);
    }
}
