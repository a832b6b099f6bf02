/*
 * Chat bubble for a replace-delivery receipt message, flagged by the replaceDeliveryReceipt
 * attribute. It shows the body text as the title and the postage attribute after a fixed fee
 * label. Outgoing messages track their send status, and incoming single-chat messages send a read
 * receipt. onStatusChanged opens the receipt detail screen and passes the deliverInsteadId
 * attribute in a Bundle.
 */
package com.pelrara.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.pelrara.R;
import com.pelrara.activity.ReplaceDeliveryReceiptDetailActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * 代发货回执信息
 */
public class ChatReplaceDeliveryReceiptMessageView extends
		BaseChatMessageView {
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 代发费用
	 */
	private TextView postageView;

	public ChatReplaceDeliveryReceiptMessageView(Activity activity,
			EMMessage message, int position, BaseAdapter adapter) {
		super(activity, message, position, adapter);
	}

	@Override
	protected void inflateLayout() {
		// Only exactly "1" inflates a layout; any other value leaves the view empty.
		if ("1".equals(message.getStringAttribute("replaceDeliveryReceipt", ""))) {
			inflater.inflate(message.direct == Direct.RECEIVE ? R.layout.chat_message_replacedeliveryreceipt_left
					: R.layout.chat_message_replacedeliveryreceipt_right, this);
		}
	}

	@Override
	protected void bindViews() {
		titleView = (TextView) findViewById(R.id.text_msg);
		postageView = (TextView) findViewById(R.id.tvPostage);
	}

	@Override
	protected void setupContent() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void updateContent() {
		TextMessageBody msgBody = (TextMessageBody) message.getBody();
		titleView.setText(msgBody.getMessage());

		String postage = message.getStringAttribute("postage", null);
		// Postage is appended to the label as given, so "12.00" shows as 代发费用:￥12.00.
		postageView.setText("代发费用:￥" + postage);

		if (message.direct == Direct.SEND) {// 若是发送则处理发送相关处理进度
			registerSendCallback();
			switch (message.status) {
			case SUCCESS:
				progressBar.setVisibility(View.GONE);
				resendView.setVisibility(View.GONE);
				break;
			case FAIL:
				progressBar.setVisibility(View.GONE);
				resendView.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:
				progressBar.setVisibility(View.VISIBLE);
				resendView.setVisibility(View.GONE);
				break;
			case CREATE:
				// CREATE is handled like INPROGRESS; statuses not listed keep their current
				// visibility.
				progressBar.setVisibility(View.VISIBLE);
				resendView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} else {// 若是接收则发送已读回执
			// isAcked is set only after ackMessageRead succeeds, so an EaseMobException leaves the
			// message unacked and a later update retries; group chats are skipped.
			if (!message.isAcked()) {
				if (message.getChatType() == ChatType.Chat) {
					try {
						EMChatManager.getInstance().ackMessageRead(
								message.getFrom(), message.getMsgId());
						message.isAcked = true;
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void onStatusChanged() {
		// Unlike the apply view, no userType check is made, and the id goes through
		// NavigationUtils in a Bundle; a missing id becomes an empty string.
		String deliverInsteadId = message.getStringAttribute("deliverInsteadId", "");
		Bundle bundle = new Bundle();
		bundle.putString("deliverInsteadId", deliverInsteadId);
		NavigationUtils.openActivityWithBundle(activity, ReplaceDeliveryReceiptDetailActivity.class, bundle);
	}
}
