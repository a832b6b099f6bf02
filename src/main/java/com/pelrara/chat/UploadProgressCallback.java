/*
 * Receives progress from an Easemob transfer and mirrors it into the chat view as a percentage.
 */
package com.pelrara.chat;

import com.easemob.EMCallBack;

class UploadProgressCallback implements EMCallBack
{
	final BaseChatMessageView chatView;

	/* package */UploadProgressCallback(BaseChatMessageView paramBaseChatMessageView)
	{
		this.chatView = paramBaseChatMessageView;
	}

	/**
	 * A failed transfer switches the view to its send-error display.
	 */
	public void onError(int paramInt, String paramString)
	{
		this.chatView.showSendError();
	}

	public void onProgress(int paramInt, String paramString)
	{
		// The text is set through runOnUiThread, since Android views may only be changed on the UI
		// thread.
		this.chatView.activity.runOnUiThread(new UploadProgressUpdater(this, paramInt));
	}

	public void onSuccess()
	{
		this.chatView.showSendError();
	}
}
