/*
 * Chat message list built from a RefreshLayout that wraps a ListView, styled from XML attributes.
 * setConversation must run before refreshMessages, scrollToPosition, getMessage, releaseAdapter or
 * setItemClickListener, since the adapter field stays null until then. setConversation creates the
 * MessageAdapter, copies the avatar, nickname and bubble settings into it, attaches it to the list
 * and scrolls to the newest message.
 */
package com.pelrara.chat;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.pelrara.R;
import com.pelrara.chat.message.MessageAdapter;
import com.pelrara.view.RefreshLayout;

/**
 * 聊天消息列表
 */
public class ChatMessageListView extends RelativeLayout {
	/**
	 * 刷新布局
	 */
	protected RefreshLayout refreshLayout;
	/**
	 * 列表视图
	 */
	protected ListView listView;
	/**
	 * 发送气泡
	 */
	protected Drawable sendBubble;
	/**
	 * 接受气泡
	 */
	protected Drawable receiveBubble;
	/**
	 * 是否显示头像
	 */
	protected boolean showAvatar; 
	/**
	 * 是否显示昵称
	 */
	protected boolean showNickname;
	/**
	 * 适配器
	 */
	protected MessageAdapter adapter;
	/**
	 * 会话连接id
	 */
	protected String userId;
	/**
	 * 活动
	 */
	protected Activity activity;
	/**
	 * 会话
	 */
	protected EMConversation conversation;
	/**
	 * 聊天类型
	 */
	protected int chatType;

	/**
	 * This constructor skips readAttributes, so both bubbles stay null and showAvatar and
	 * showNickname stay false.
	 */
	public ChatMessageListView(Context context) {
		super(context);
		init(context);
	}

	public ChatMessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		init(context);
	}

	public ChatMessageListView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	/**
	 * 初始化
	 */
	private void init(Context context) {
		// The cast requires the view to be created with an Activity context; any other Context
		// throws ClassCastException.
		this.activity = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.chat_message_list, this);
		//查找刷新视图
		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		//查找列表
		listView = (ListView) findViewById(R.id.list);
		// A zero cache colour hint and a fully transparent selector keep rows from being tinted
		// while scrolling or pressed.
		listView.setCacheColorHint(0);
		listView.setSelector(new ColorDrawable(0x00000000));
		refreshLayout.setLoadState(true, 4);
	}

	/**
	 * 读属性
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// Each bubble drawable is null when its attribute is not set, and it is handed to the
		// adapter as it is.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChatMessageListView);
		showAvatar = array.getBoolean(R.styleable.ChatMessageListView_lotus_showName, true);//显示头像
		sendBubble = array.getDrawable(R.styleable.ChatMessageListView_lotus_sendBubble);//发送气泡
		receiveBubble = array.getDrawable(R.styleable.ChatMessageListView_lotus_receiveBubble);//接受气泡
		showNickname = array.getBoolean(R.styleable.ChatMessageListView_lotus_showNick, false);//显示昵称
		array.recycle();
	}

	/**
	 * 刷新消息
	 */
	public void refreshMessages() {
		adapter.refreshAndScrollToBottom();
	}

	/**
	 * 滚动到指定位置
	 * @param position 位置
	 */
	public void scrollToPosition(int position) {
		adapter.refreshAndScrollTo(position);
	}

	/**
	 * 设置会话
	 * @param userId 连接id
	 * @param chatType 会话类型
	 * @param factory 工厂
	 */
	public void setConversation(String userId, int chatType, ChatMessageViewFactory factory) {
		this.chatType = chatType;
		this.userId = userId;
		// The conversation is looked up by userId and kept in the protected field; the adapter
		// receives the id, not this object.
		this.conversation = EMChatManager.getInstance().getConversation(userId);
		this.adapter = new MessageAdapter(activity, userId, chatType, listView);
		// The flags and bubbles are copied once here, so setNickFlag only affects the adapter
		// built by a later setConversation call.
		adapter.setShowAvatar(showAvatar);
		adapter.setShowNick(showNickname);
		adapter.setReceiveBackground(receiveBubble);//设置接收背景
		adapter.setSendBackground(sendBubble);//设置发送背景
		adapter.setCustomProvider(factory);//设置工厂
		listView.setAdapter(adapter);//为列表设置适配器
		// Each call replaces the adapter, so a listener given to setItemClickListener must be set
		// again after this.
		refreshMessages();
	}
	
	/**
	 * 获取信息
	 * @param position 指定位置
	 * @return 该位置的消息
	 */
	public EMMessage getMessage(int position) {
		return adapter.getMessage(position);
	}
	
	/**
	 * 刷新适配器
	 */
	public void releaseAdapter() {
		adapter.refresh();
	}

	public ListView getListView() {
		return listView;
	}

	public RefreshLayout getRefreshLayout() {
		return refreshLayout;
	}
	
	/**
	 * 设置列表点击监听器
	 * @param listener 行为回调
	 */
	public void setItemClickListener(MessageActionCallback listener) {
		adapter.setClickListener(listener);
	}

	public void setNickFlag(boolean flag) {
		this.showNickname = flag;
	}
}
