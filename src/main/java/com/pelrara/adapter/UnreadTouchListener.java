/*
 * Drag listener for a message row's unread badge, built on BadgeDragger. When the badge point
 * changes, it marks the row user's chat conversation as read, refreshes the activity's unread
 * total and redraws the list. A state change only redraws the list.
 */
package com.pelrara.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.pelrara.activity.MainActivity;
import com.pelrara.badge.BadgeDragger;

class UnreadTouchListener extends BadgeDragger {
            final MessageListAdapter owner;
            private final int position;
        private final Activity activity;

            UnreadTouchListener(MessageListAdapter owner, Context context, View nrv, int position, Activity activity) {
                // activity must be a MainActivity, because onPointChanged casts it.
                super(context, nrv);
            this.activity = activity;
                this.owner = owner;
                this.position = position;
            }

            @Override
            public void onPointChanged(PointF point) {
                super.onPointChanged(point);

                // Finds the conversation by the row's user id, using the position captured at bind
                // time.
                EMConversation conversation = EMChatManager.getInstance().getConversation(owner.items.get(position).getUserId());
                conversation.markAllMessagesAsRead();

                ((MainActivity)activity).refreshUnreadCount();
                // Redraws so the row picks up its new unread state.
                owner.notifyDataSetChanged();
            }

            @Override
            public void onStateChanged(boolean fixed) {
                super.onStateChanged(fixed);
                owner.notifyDataSetChanged();
            }
        }
