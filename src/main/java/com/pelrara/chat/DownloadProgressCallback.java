/*
 * Receives progress from an Easemob transfer and mirrors it into the chat view as a percentage.
 */
package com.pelrara.chat;

import com.easemob.EMCallBack;

class DownloadProgressCallback implements EMCallBack
{
	final BaseChatMessageView chatView;

	/* package */DownloadProgressCallback(BaseChatMessageView paramBaseChatMessageView)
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
		// The progress text is set through runOnUiThread, since Android views may only be changed
		// on the UI thread.
		this.chatView.activity.runOnUiThread(new DownloadProgressUpdater(this, paramInt));
	}

	public void onSuccess()
	{
		this.chatView.showSendError();
	}
}
