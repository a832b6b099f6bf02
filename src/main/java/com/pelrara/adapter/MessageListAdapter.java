/*
 * Message list whose rows are swipeable SlidingLayout items bound through a ViewBinder; getView is
 * overridden, so the base holder path is bypassed. Tapping a row's front view calls openChat.
 * openChat opens the chat screen directly from a built-in or cached user record, or it fetches the
 * user over HTTP; in that case UserInfoCallback posts the outcome to the handler, which finishes
 * the navigation. SlidingStateForwarder maintains openLayouts, so a swipe that starts on one row
 * first closes every other tracked row. Rows with unread messages get a draggable badge listener
 * that marks the conversation as read.
 */
package com.pelrara.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.activity.SystemMessageDetialActivity;
import com.pelrara.adapter2.MessageHolder;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.base.OnSelectionListener;
import com.pelrara.base.ViewBinder;
import com.pelrara.bean.MessageInfoBean;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.SlidingLayout;
import com.pelrara.view.SlidingLayoutListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <pre>
 *     desc   : 适用于 {@link MessageHolder}
 * </pre>
 */
public class MessageListAdapter extends BaseBeanAdapter<MessageInfoBean> {

    /**
     * Optional listener that getView passes into each holder; while it is null, no per-row
     * callback is bound.
     */
    private OnSelectionListener callback;

    /**
     * Rows that are open or being swiped open; SlidingStateForwarder adds and removes entries.
     */
    HashSet<SlidingLayout> openLayouts = new HashSet<>();
    /**
     * One listener instance is shared by every row.
     */
    private SlidingLayoutListener slidingListener = new SlidingStateForwarder(this);

    @SuppressLint("HandlerLeak")
    Handler handler = new MessageHandler(this);

    /**
     * Cache that openChat checks before making any network request.
     */
    private MessageUserStore userInfoCache = MessageUserStore.getInstance();

    public MessageListAdapter(AbsListView listView, ArrayList<MessageInfoBean> items) {
        super(listView, items);

    }

    /**
     * Wraps a newly inflated row; getView stores the result in the view's tag for reuse.
     */
    private ViewBinder<MessageInfoBean> createHolder(View view) {
        return new MessageHolder(view);
    }

    /**
     * Closes each tracked row and then empties the set; when the set is already empty, nothing
     * happens.
     */
    final void closeOpenLayouts() {
        if (openLayouts.size() != 0) {
            for (SlidingLayout v : openLayouts) {
                v.close(true, false);
            }
            openLayouts.clear();
        }
    }

    /**
     * Starts an asynchronous lookup for one user. The result reaches the handler through
     * UserInfoCallback, which also caches the user on success.
     */
    private void loadUserInfo(final String userId) {

        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("userId", userId));

        OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", params, new UserInfoCallback(this, userId));
    }

    /**
     * position is the row index captured when the row was bound, and it is used directly as an
     * index into items.
     */
    final void openChat(int position){
        MessageInfoBean messageInfoBean = items.get(position);
        String userId = messageInfoBean.getUserId();
        // Only single-chat items and the item whose user id is "system" lead anywhere; every other
        // item does nothing.
        if ("chat_single".equals(messageInfoBean.getType())) {

            final MessageUserInfoBean userInfoBean;

            // User id "1" gets a locally built customer-service record, so it never needs a cache
            // entry or a request.
            if ("1".equals(userId)) {
                MessageUserInfoBean zxkf = new MessageUserInfoBean();
                zxkf.setUserId("1");
                zxkf.setName("官方客服");
                zxkf.setHeadPicture("lotus_custom_serice_headpic");
                userInfoBean = zxkf;
            } else {
                userInfoBean = userInfoCache.getUserInfo(userId);
            }

            // On a cache miss, navigation waits for the fetch; if the fetch fails, only a toast
            // appears.
            if (userInfoBean == null) {
                loadUserInfo(userId);
            } else {
                // These keys must match the ones MessageHandler uses for fetched users.
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 1);
                bundle.putSerializable("message_user_info_bundle", userInfoBean);
                NavigationUtils.openActivityWithBundle(AppUtils.getCurrentActivity(), ChatActivity.class, bundle);
            }

        } else if ("system".equals(userId)) {

            LotusLogger.debug("系统消息进入");
            // Clears the unread count in the bean only; the list is not asked to redraw here.
            items.get(position).setUnreadMsg("0");

            NavigationUtils.openActivity(AppUtils.getCurrentActivity(), SystemMessageDetialActivity.class);
        }
    }

    /**
     * getView is fully overridden in this class, so the base path that would call this method does
     * not run.
     */
    @Override
    protected ExpandableItemHolder<MessageInfoBean> createViewHolder(int position) {
        return null;
    }

    /**
     * Left empty; row taps go through the front-view click listener that getView sets.
     */
    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
    }

    public void setCallback(OnSelectionListener callback) {
        this.callback = callback;
    }

    /**
     * 可滑动的消息条目
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewBinder holder;

        // A recycled row carries its ViewBinder in its tag, which is set when the row is first
        // inflated below.
        if (convertView != null) {
            view = convertView;
            holder = (ViewBinder) view.getTag();
        } else {
            // Every row is inflated as a SlidingLayout; the cast to SlidingLayout further down
            // relies on this.
            SlidingLayout itemView = (SlidingLayout) View.inflate(AppUtils.getContext(), R.layout.list_item_message_swiped, null);
            holder = createHolder(itemView);
            view = itemView;
            view.setTag(holder);
        }

        SlidingLayout sl = (SlidingLayout) view;

        // Resets a recycled row to closed, so the swipe state from its previous position does not
        // carry over.
        sl.close(false, false);
        // A new listener is created on each bind so that it captures the current position.
        sl.getFrontView().setOnClickListener(new PositionClickListener(this, position));
        sl.setOnSlidingListener(slidingListener);

        MessageInfoBean messageInfoBean = items.get(position);

        // The unread count arrives as text. An empty or null value counts as 0; "3" gives 3; a
        // non-numeric value prints a stack trace and stays 0.
        String s = messageInfoBean.getUnreadMsg();

        int unreadCount = 0;

        if (!TextUtils.isEmpty(s)) {
            try {
                unreadCount = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Only a positive count gets the badge listener, and the count is also stored in the badge
        // view's tag.
        if (unreadCount > 0) {
            TextView unreadTv = (TextView) holder.getView();
            unreadTv.setTag(unreadCount);
            Activity context = AppUtils.getCurrentActivity();
            // The current activity is passed twice: as the drag context and as the activity whose
            // unread total gets refreshed.
            unreadTv.setOnTouchListener(new UnreadTouchListener(this, context, unreadTv, position, context));
        }

        holder.setData(messageInfoBean);

        // Callback binding is skipped until setCallback has been called.
        if (callback != null) {
            holder.bindCallback(callback, position);
        }

        return sl;
    }
}
