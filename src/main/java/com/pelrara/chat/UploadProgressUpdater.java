/*
 * Writes one progress value into the chat view's content text when run on the UI thread.
 */
package com.pelrara.chat;

class UploadProgressUpdater implements Runnable
{
	final UploadProgressCallback callback;
	private final int progress;

	/* package */UploadProgressUpdater(UploadProgressCallback paramUploadProgressCallback, int paramInt)
	{
		this.callback = paramUploadProgressCallback;
		this.progress = paramInt;
	}

	public void run()
	{
		// The update is skipped when the view has no content text. Progress 7 shows as "7%".
		if (this.callback.chatView.contentText != null)
			this.callback.chatView.contentText.setText(new StringBuilder(String.valueOf(this.progress)).append("%").toString());
	}
}
