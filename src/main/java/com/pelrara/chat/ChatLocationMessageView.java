/*
 * Chat bubble for a location message. The layout side follows the message direction, and
 * updateContent shows the address from the LocationMessageBody. For outgoing messages it also maps
 * the send status to the inherited progressBar and resendView, after registering the send
 * callback.
 */
package com.pelrara.chat;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.LocationMessageBody;
import com.pelrara.R;

/**
 * 聊天--------位置信息
 */
public class ChatLocationMessageView extends BaseChatMessageView {
	/**
	 * 地址内容
	 */
	private TextView addressView;
	/**
	 * 地理位置信息
	 */
	private LocationMessageBody locationBody;

	public ChatLocationMessageView(Activity activity, EMMessage message,
			int position, BaseAdapter adapter) {
		super(activity, message, position, adapter);
	}

	/**
	 * 填充布局
	 */
	@Override
	protected void inflateLayout() {
		// Received messages use the left layout; every other direction uses the right one.
		inflater.inflate(message.direct == Direct.RECEIVE ? R.layout.chat_message_location_left : R.layout.chat_message_location_right, this);
	}

	/**
	 * 查找视图
	 */
	@Override
	protected void bindViews() {
		addressView = (TextView) findViewById(R.id.address);
	}

	/**
	 * 刷新适配器
	 */
	@Override
	protected void setupContent() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * 更新视图
	 */
	@Override
	protected void updateContent() {
		//获取消息的地理位置信息
		locationBody = (LocationMessageBody) message.getBody();
		//设置地址信息
		addressView.setText(locationBody.getAddress());
		// 若是发送则处理发送相关处理进度
		if (message.direct == Direct.SEND) {
			//注册发送回调
			registerSendCallback();
			//判断信息状态
			switch (message.status) {
			case SUCCESS://成功
				progressBar.setVisibility(View.GONE);
				resendView.setVisibility(View.GONE);
				break;
			case FAIL://失败--------------显示重发
				progressBar.setVisibility(View.GONE);
				resendView.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS://进行中--------显示进度条
				progressBar.setVisibility(View.VISIBLE);
				resendView.setVisibility(View.GONE);
				break;
			// CREATE is handled like INPROGRESS, so a message not yet sent shows the spinner.
			// Statuses not listed keep whatever visibility the views already had.
			case CREATE://创建-------------显示进度条
				progressBar.setVisibility(View.VISIBLE);
				resendView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onStatusChanged() {
		
	}
}
