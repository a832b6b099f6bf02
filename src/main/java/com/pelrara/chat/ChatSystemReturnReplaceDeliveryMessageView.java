/*
 * System notice that a replace-delivery apply was returned, inflated only when the
 * systemReturnReplaceDelivery attribute is "1". updateContent first decides whether to show a
 * timestamp by comparing with the previous adapter item. It then shows a fixed sentence for sent
 * messages and the body text for received ones.
 */
package com.pelrara.chat;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.pelrara.R;

import java.util.Date;

/**
 * 系统消息------系统退回代发货消息
 */
public class ChatSystemReturnReplaceDeliveryMessageView extends
		BaseChatMessageView {
	/**
	 * 内容
	 */
	private TextView contentView;

	public ChatSystemReturnReplaceDeliveryMessageView(Activity activity,
			EMMessage message, int position, BaseAdapter adapter) {
		super(activity, message, position, adapter);
	}

	@Override
	protected void inflateLayout() {
		if ("1".equals(message.getStringAttribute("systemReturnReplaceDelivery",""))) {
			inflater.inflate(R.layout.chat_message_system_return_replace_delivery,this);
		}
	}

	@Override
	protected void bindViews() {
		contentView = (TextView) findViewById(R.id.text_msg);
	}

	@Override
	protected void setupContent() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void updateContent() {
		// The timestamp view is optional in the layout, and without it this step is skipped.
		TextView timestampView = (TextView) findViewById(R.id.timestamp);
		if (timestampView != null) {
			// The first row always shows its time. Later rows hide it when DateUtils.isCloseEnough
			// finds the previous message near enough in time, and show it when the previous item
			// is null or not close.
			if (position == 0) {
				timestampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
				timestampView.setVisibility(View.VISIBLE);
			} else {
				EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
				if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
					timestampView.setVisibility(View.GONE);
				} else {
					timestampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
					timestampView.setVisibility(View.VISIBLE);
				}
			}
		}
		
		TextMessageBody msgBody = (TextMessageBody) message.getBody();
		if(message.direct == Direct.SEND){
			contentView.setText("你退回了对方的代发货申请");
		}else{
			contentView.setText(msgBody.getMessage());
		}
	}

	@Override
	protected void onStatusChanged() {
		
	}
}
