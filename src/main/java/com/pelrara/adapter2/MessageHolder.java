package com.pelrara.adapter2;

import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.OnSelectionListener;
import com.pelrara.base.ViewBinder;
import com.pelrara.bean.MessageInfoBean;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.cache.SystemMessageStore;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One conversation row. There are three kinds: the "system" channel, the official support account
 * with user id "1", and ordinary users whose profile comes from MessageUserStore.
 */
public class MessageHolder extends ViewBinder<MessageInfoBean> {
	// 用于显示头像的CircleImageView
	public CircleImageView avatarView;	
	// 用于显示姓名的TextView
	public TextView nameView;
	// 用于显示消息内容的TextView
	public TextView messageView;
	// 用于显示消息发生时间的TextView
	public TextView timeView;
	// 用于显示未读消息个数的TextView
	private TextView unreadBadge;
	// 点击后回调当前位置
	private TextView contentView;
	// 删除按钮, 点击后回调当前位置
	private TextView deleteView;
	
	// 本地缓存的用户信息
	private MessageUserStore userCache = MessageUserStore.getInstance();
	
	// 异步加载用户信息
	private void loadUserInfo(String userId){
		// The response is handled by UserInfoCallback, which saves the profile into
		// MessageUserStore. The row picks it up from the cache on a later bind.
		List<RequestParam> requestParams = new ArrayList<RequestParam>();
		requestParams.add(new RequestParam("userId", userId));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", requestParams, new UserInfoCallback(this, userId));
	}
	
	public MessageHolder(View itemView) {
		super(itemView);
	}

	@Override
	public View getView() {
		return unreadBadge;
	}

	@Override
	protected View initView(View convertView) {
		avatarView = (CircleImageView) convertView.findViewById(R.id.contacts_avatar);
		nameView = (TextView) convertView.findViewById(R.id.contacts_name);
		messageView = (TextView) convertView.findViewById(R.id.message_list_item_message);
		timeView = (TextView) convertView.findViewById(R.id.message_list_item_time);
		unreadBadge = (TextView) convertView.findViewById(R.id.message_list_item_unread_badge);
		contentView = (TextView) convertView.findViewById(R.id.message_list_item_content);
		deleteView = (TextView) convertView.findViewById(R.id.message_list_item_delete);
		return convertView;
	}

	@Override
	protected void onBindData(MessageInfoBean data) {
		String userId = data.getUserId();
		// "system" is matched first, then "1", then everyone else. Each branch sets the badge
		// visibility itself, so no row keeps a badge from another row.
		if("system".equals(userId)) {
			LotusLogger.debug("系统消息");
			// 系统消息
			MessageUserInfoBean userInfo = new MessageUserInfoBean();
			userInfo.setName("系统消息");
			// This bean is local and only its name is read. The avatar comes from the drawable set
			// below.
			userInfo.setHeadPicture("lotus_custom_serice_headpic");
			
			avatarView.setImageResource(R.drawable.lotus_custom_serice_headpic);
			nameView.setText(userInfo.name);
			messageView.setText(data.getMessage(), TextView.BufferType.SPANNABLE);
			timeView.setText(DateUtils2.formatTime(new Date(data.getTime())));
			
			// The system unread count is keyed by the logged-in user's id from ConfigPrefs, as a
			// string, not by the message's userId.
			int sysId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
			int unread = SystemMessageStore.getInstance().getUnreadCount(String.valueOf(sysId));
			if(unread > 0) {
				unreadBadge.setVisibility(View.VISIBLE);
				unreadBadge.setText(String.valueOf(unread));
			}else {
				unreadBadge.setVisibility(View.GONE);
			}
		}else if("1".equals(userId)){
			nameView.setText("官方客服");
			avatarView.setImageResource(R.drawable.lotus_custom_serice_headpic);
			messageView.setText(data.getMessage(), TextView.BufferType.SPANNABLE);
			timeView.setText(DateUtils2.formatTime(new Date(data.getTime())));
			
			String unreadMsg = data.getUnreadMsg();
			int unread;
			try {
				// A null or non-numeric unreadMsg makes parseInt throw NumberFormatException. It
				// then counts as 0 and the badge is hidden instead of the bind failing.
				unread = Integer.parseInt(unreadMsg);
			}catch(NumberFormatException e) {
				e.printStackTrace();
				unread = 0;
			}
			if(unread > 0) {
				unreadBadge.setVisibility(View.VISIBLE);
				// The badge shows the original string, so "05" displays as "05", not "5".
				unreadBadge.setText(unreadMsg);
			}else {
				unreadBadge.setVisibility(View.GONE);
			}
		}else {
			// 普通消息
			MessageUserInfoBean userInfo = userCache.getUserInfo(userId);
			// On a cache miss the request is sent and the cache is read again. Only a profile
			// already saved by an earlier response is found here.
			if(userInfo == null) {
				loadUserInfo(userId);
				userInfo = userCache.getUserInfo(userId);
				LotusLogger.debug("从服务器获取后infoBean=" + userInfo);
			}
			
			// With no cached profile, this bind leaves the name and avatar views unchanged.
			if(userInfo != null) {
				nameView.setText(userInfo.name);
				
				String url = "http://203.0.113.10:8282/lotus/resource/" + DateUtils2.formatPicturePath(userInfo.headPicture);
				String cachePath = ImageCacheUtils.getCachedPath(url);
				if(cachePath == null) {
					ImageLoader.getInstance().displayImage(url, avatarView);
				}else {
					ImageLoader.getInstance().displayImage("file://" + cachePath, avatarView);
				}
			}
			
			messageView.setText(data.getMessage(), TextView.BufferType.SPANNABLE);
			timeView.setText(DateUtils2.formatTime(new Date(data.getTime())));
			
			String unreadMsg = data.getUnreadMsg();
			int unread;
			try {
				unread = Integer.parseInt(unreadMsg);
			}catch(NumberFormatException e) {
				e.printStackTrace();
				unread = 0;
			}
			if(unread > 0) {
				unreadBadge.setVisibility(View.VISIBLE);
				unreadBadge.setText(unreadMsg);
			}else {
				unreadBadge.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onBindCallback(OnSelectionListener callback, int position) {
		// Listeners are replaced on every bind, so clicks report the position this row was last
		// bound to.
		contentView.setOnClickListener(new ItemClickListener(this, callback, position));
		deleteView.setOnClickListener(new BlacklistClickListener(this, callback, position));
	}

}
