/*
 * Chat bubble for a replace-delivery apply message, a text message flagged by the
 * replaceDeliveryApply attribute. It shows the body text as the title and the replaceGoodsInfo
 * attribute as goods info. Outgoing messages track their send status, and incoming single-chat
 * messages send a read receipt. onStatusChanged opens the apply detail screen with the
 * deliverInsteadId attribute.
 */
package com.pelrara.chat;

import android.app.Activity;
import android.content.Intent;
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
import com.pelrara.activity.ReplaceDeliveryApplyDetailActivity;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;

/**
 * 代发货申请信息
 */
public class ChatReplaceDeliveryApplyMessageView extends
		BaseChatMessageView {
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 货物信息
	 */
	private TextView goodsInfoView;

	public ChatReplaceDeliveryApplyMessageView(Activity activity,
			EMMessage message, int position, BaseAdapter adapter) {
		super(activity, message, position, adapter);
	}

	@Override
	protected void inflateLayout() {
		// A layout is inflated only when replaceDeliveryApply is exactly "1"; otherwise nothing is
		// inflated and the lookups in bindViews find no views.
		if ("1".equals(message.getStringAttribute("replaceDeliveryApply", ""))) {
			inflater.inflate(message.direct == Direct.RECEIVE ? R.layout.chat_message_replacedeliveryapply_left
					: R.layout.chat_message_replacedeliveryapply_right, this);
		}
	}

	@Override
	protected void bindViews() {
		titleView = (TextView) findViewById(R.id.text_msg);
		goodsInfoView = (TextView) findViewById(R.id.tvNickname);
	}

	@Override
	protected void setupContent() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void updateContent() {
		TextMessageBody msgBody = (TextMessageBody) message.getBody();
		titleView.setText(msgBody.getMessage());

		// A missing replaceGoodsInfo attribute gives an empty string, so the goods line is left
		// blank.
		String goodsInfo = message.getStringAttribute("replaceGoodsInfo", "");
		goodsInfoView.setText(goodsInfo);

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
				progressBar.setVisibility(View.VISIBLE);
				resendView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} else {// 若是接收则发送已读回执
			// isAcked is set only after ackMessageRead returns, so a thrown EaseMobException
			// leaves it false and a later updateContent tries again; group messages are never
			// acked here.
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
		String deliverInsteadId = message.getStringAttribute("deliverInsteadId", "");
		String userType = ConfigPrefs.getString2(AppUtils.getContext(), "userType");
		// Only userType "1" opens the detail screen, and any other value, "2" or a missing one
		// included, does nothing. Request code 400 marks the result that comes back to the
		// activity.
		if (!"2".equals(userType) && "1".equals(userType)) {
			Intent intent = new Intent(activity,ReplaceDeliveryApplyDetailActivity.class);
			intent.putExtra("deliverInsteadId", deliverInsteadId);
			activity.startActivityForResult(intent,400);
			activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
		}
	}
}
