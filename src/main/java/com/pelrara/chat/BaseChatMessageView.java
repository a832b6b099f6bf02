/*
 * Base row view for one chat message in a list. The constructor inflates the subclass layout and
 * finds the shared widgets. bindMessage then attaches a message and its position, refreshes the
 * common parts, lets the subclass update its content and wires the click listeners. The common
 * parts are the timestamp, the sender avatar and the delivered mark. When the adapter is a
 * MessageAdapter, they also include avatar and nickname visibility and the bubble background.
 * Avatars come from MessageUserStore when cached, and otherwise from a user-detail request. Send
 * and receive status callbacks are created once per view and reused across rebound messages.
 */
package com.pelrara.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.util.DateUtils;
import com.pelrara.R;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.chat.message.MessageAdapter;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;
import com.pelrara.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面自定义对话框绘制类
 */
public abstract class BaseChatMessageView extends LinearLayout {
  protected static final String TAG = BaseChatMessageView.class.getSimpleName();

  protected Activity activity;

  protected TextView timeText;

  protected Context context;

  protected EMMessage message;

  protected BaseAdapter adapter;

  protected CircleImageView avatarView;

  protected RelativeLayout bubbleLayout;

  protected MessageActionCallback listener;

  protected TextView nameText;

  protected ProgressBar progressBar;

  protected ImageView resendView;

  protected TextView contentText;

  protected TextView deliveredText;

  protected TextView tipText;
  /**
   * Index of the message in the adapter. refreshView reads the item at position - 1, so row 5
   * compares its time with row 4.
   */
  protected int position;

  /**
   * Created lazily and then kept, so rebinding this view to another message reuses the same
   * callback object.
   */
  protected EMCallBack sendCallback;

  protected EMCallBack receiveCallback;


  protected LayoutInflater inflater;

  /**
   * Fields are assigned before initView because initView calls the subclass inflateLayout and
   * bindViews, which may read activity, inflater, message or adapter.
   */
  public BaseChatMessageView(final Activity activity, final EMMessage message, final int position,
      final BaseAdapter adapter) {
    super(activity);
    context = activity;
    this.activity = activity;
    this.message = message;
    this.position = position;
    this.adapter = adapter;
    inflater = LayoutInflater.from(activity);
    initView();
  }

  @SuppressLint("NewApi")
  public BaseChatMessageView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Requests the user's details by id and hands UserInfoCallback this view, the id and the
   * direction. refreshView calls it only when MessageUserStore has no entry for that id.
   */
  private void loadUserInfo(final String userId, final Direct direct) {
    final List<RequestParam> list = new ArrayList<RequestParam>();
    list.add(new RequestParam("userId", userId));
    OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", list,
        new UserInfoCallback(this, userId, direct));
  }

  /**
   * Shared widgets are looked up only after inflateLayout has added the subclass layout. Any
   * widget a layout lacks stays null, which is why later code checks most of them for null.
   */
  private void initView() {
    // 调用抽象方法，inflate具体聊天对话框
    inflateLayout();
    timeText = (TextView) findViewById(R.id.timestamp);
    tipText = (TextView) findViewById(R.id.tv_userid);
    deliveredText = (TextView) findViewById(R.id.tv_ack);
    nameText = (TextView) findViewById(R.id.tv_name);
    progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    bubbleLayout = (RelativeLayout) findViewById(R.id.bubble);
    avatarView = (CircleImageView) findViewById(R.id.iv_userhead);
    resendView = (ImageView) findViewById(R.id.msg_status);
    bindViews();
  }

  /**
   * Runs on every bindMessage. Each call installs new listener objects that hold this view,
   * replacing the earlier ones.
   */
  private void bindListeners() {
    if (bubbleLayout != null) {
      bubbleLayout.setOnClickListener(new ChatMessageClickListener(this));
      bubbleLayout.setOnLongClickListener(new ChatMessageLongClickListener(this));
    }
    if (resendView != null) {
      resendView.setOnClickListener(new MessageBubbleClickListener(this));
    }
    if (avatarView != null) {
      avatarView.setOnClickListener(new AvatarClickListener(this));
    }
  }

  /**
   * 填充聊天内容布局
   */
  protected abstract void inflateLayout();

  /**
   * 查找通用控件之后调用，绑定具体的view
   */
  protected abstract void bindViews();

  /**
   * 更新视图的内容，比如消息类型是文本，发出的消息情况等
   */
  private void refreshView() {
    // 设置消息发送时间
    final TextView timestamp = (TextView) findViewById(R.id.timestamp);
    if (timestamp != null) {
      // The first row always shows its time. A later row hides its time when
      // DateUtils.isCloseEnough reports it close to the previous adapter item. If that item is
      // null, the time is shown.
      if (position == 0) {
        timestamp.setText(DateUtils2.formatDate(new Date(message.getMsgTime())));
        timestamp.setVisibility(View.VISIBLE);
      } else {
        // 两条消息时间离得如果稍长，显示时间
        final EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
        if (prevMessage != null
            && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
          timestamp.setVisibility(View.GONE);
        } else {
          timestamp.setText(DateUtils2.formatDate(new Date(message.getMsgTime())));
          timestamp.setVisibility(View.VISIBLE);
        }
      }
    }
    // A message whose systemReturnReplaceDelivery attribute is "1" skips avatar loading entirely.
    // A missing attribute defaults to "", so the avatar is still loaded.
    final String systemReturnReplaceDelivery =
        message.getStringAttribute("systemReturnReplaceDelivery", "");
    if (!"1".equals(systemReturnReplaceDelivery)) {
      if (message.direct == Direct.SEND) {
        // For outgoing messages the avatar belongs to the logged-in chat user, looked up by that
        // user's id.
        final String userId = EMChatManager.getInstance().getCurrentUser();
        final MessageUserInfoBean userInfo = MessageUserStore.getInstance().getUserInfo(userId);
        if (userInfo != null) {
          final String originalImagePath =
              "http://203.0.113.10:8282/lotus/resource/" + DateUtils2.formatPath(userInfo.headPicture);
          final String savePath = ImageCacheUtils.getCachePath(originalImagePath);
          if (savePath == null) {
            ImageLoader.getInstance().displayImage(originalImagePath, avatarView);
          } else {
            ImageLoader.getInstance()
                .displayImage("file://" + savePath, avatarView);
          }
        } else {
          // On a cache miss the avatar view is left unchanged here and the user details are
          // fetched.
          loadUserInfo(userId, Direct.SEND);
        }
      } else {
        final String userId = message.getFrom();
        // A sender id of "1" gets the built-in system avatar and no user lookup.
        if ("1".equals(userId)) {
          avatarView.setImageResource(R.drawable.msg_system);
        } else {
          final MessageUserInfoBean userInfo = MessageUserStore.getInstance().getUserInfo(userId);
          if (userInfo != null) {
            final String originalImagePath =
                "http://203.0.113.10:8282/lotus/resource/" + DateUtils2.formatPath(userInfo.headPicture);
            final String savePath = ImageCacheUtils.getCachePath(originalImagePath);
            if (savePath == null) {
              ImageLoader.getInstance().displayImage(originalImagePath, avatarView);
            } else {
              ImageLoader.getInstance()
                  .displayImage("file://" + savePath, avatarView);
            }
          } else {
            loadUserInfo(userId, Direct.RECEIVE);
          }
        }
      }
    }
    if (deliveredText != null) {
      // INVISIBLE keeps the mark's space reserved, so the row lays out the same whether or not the
      // message has been delivered.
      if (message.isDelivered) {
        deliveredText.setVisibility(View.VISIBLE);
      } else {
        deliveredText.setVisibility(View.INVISIBLE);
      }
    }
    if (tipText != null) {
      tipText.setVisibility(View.INVISIBLE);
    }
    // Avatar and nickname visibility and the bubble background are applied only for a
    // MessageAdapter; with other adapters the layout defaults stay.
    if (adapter instanceof MessageAdapter) {
      final MessageAdapter msgAdapter = (MessageAdapter) adapter;
      if (msgAdapter.getShowAvatar()) {
        if (avatarView != null) {
          avatarView.setVisibility(View.VISIBLE);
        }
      } else {
        if (avatarView != null) {
          avatarView.setVisibility(View.GONE);
        }
      }
      if (nameText != null) {
        if (msgAdapter.getShowNick()) {
          nameText.setVisibility(View.VISIBLE);
        } else {
          nameText.setVisibility(View.GONE);
        }
      }
      // 根据消息方向设置对话框背景
      if (message.direct == EMMessage.Direct.SEND) {
        // A null drawable from the adapter leaves the bubble's existing background in place.
        if (msgAdapter.getSendBackground() != null) {
          bubbleLayout.setBackgroundDrawable(msgAdapter.getSendBackground());
        }
      } else if (message.direct == EMMessage.Direct.RECEIVE) {
        if (msgAdapter.getReceiveBackground() != null) {
          bubbleLayout.setBackgroundDrawable(msgAdapter.getReceiveBackground());
        }
      }
    }
  }

  protected abstract void setupContent();


  /**
   * 为当前消息设置发送状态回调
   */
  protected void registerSendCallback() {
    // Attaches the callback to whatever message is bound at the time of the call, so calling it
    // after a rebind moves status updates to the new message.
    if (sendCallback == null) {
      sendCallback = new UploadProgressCallback(this);
    }
    message.setMessageStatusCallback(sendCallback);
  }

  /**
   * 每次绑定消息时更新的内容
   */
  protected abstract void updateContent();

  /**
   * Rebinds a reused view. message, position and listener are replaced first because refreshView,
   * updateContent and the new listeners all read them.
   */
  public void bindMessage(final EMMessage emMessage, final int position,
      final MessageActionCallback listener) {
    message = emMessage;
    this.position = position;
    this.listener = listener;
    refreshView();
    updateContent();
    bindListeners();
  }

  /**
   * 为当前消息设置接收状态回调
   */
  protected void registerReceiveCallback() {
    // Created once like sendCallback and attached to the currently bound message.
    if (receiveCallback == null) {
      receiveCallback = new DownloadProgressCallback(this);
    }
    message.setMessageStatusCallback(receiveCallback);
  }

  protected abstract void onStatusChanged();

  /**
   * Shows a toast only for a failed message with error -2001 (content not allowed) or -2000 (no
   * longer in the group); other codes and states show nothing. In every case a MessageRefreshTask
   * is posted through runOnUiThread.
   */
  protected void showSendError() {
    if (message.status == Status.FAIL) {
      if (message.getError() == -2001) {
        ToastUtils.showToast(activity, "发送失败,内容不合法");
      } else if (message.getError() == -2000) {
        ToastUtils.showToast(activity, "发送失败,你已不在组群内");
      }
    }
    activity.runOnUiThread(new MessageRefreshTask(this));
  }

}
