package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x options (com.easemob.chat.EMChatOptions). EMChatManager reads
 * requireAck (read receipts), requireDeliveryAck (delivery receipts) and the notifier settings.
 */
public class EMChatOptions {
	boolean notifyBySoundAndVibrate = true, noticeBySound = true, noticedByVibrate = true, requireAck = true,
			requireDeliveryAck;
	OnMessageNotifyListener notifyListener;
	OnNotificationClickListener clickListener;

	/**
	 * This stub ignores the value, as setUseRoster and setUseSpeaker do; the SDK stores all three
	 * as options.
	 */
	public void setAcceptInvitationAlways(boolean value) {
	}

	public void setUseRoster(boolean value) {
	}

	public void setNotifyBySoundAndVibrate(boolean value) {
		notifyBySoundAndVibrate = value;
	}

	public void setNoticeBySound(boolean value) {
		noticeBySound = value;
	}

	public void setNoticedByVibrate(boolean value) {
		noticedByVibrate = value;
	}

	public void setUseSpeaker(boolean value) {
	}

	public void setRequireAck(boolean value) {
		requireAck = value;
	}

	public void setRequireDeliveryAck(boolean value) {
		requireDeliveryAck = value;
	}

	public void setNotifyText(OnMessageNotifyListener listener) {
		notifyListener = listener;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		clickListener = listener;
	}
}
