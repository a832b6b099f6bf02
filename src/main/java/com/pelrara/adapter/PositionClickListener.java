/*
 * Click listener for a message row's front view; it opens the chat for the position captured when
 * the row was bound.
 */
package com.pelrara.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
        final MessageListAdapter owner;
        private final int position;

        PositionClickListener(MessageListAdapter owner, int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            owner.openChat(position);
        }
    }
