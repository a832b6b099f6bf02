/*
 * Writes one progress value into the chat view's content text when run on the UI thread.
 */
package com.pelrara.chat;

class DownloadProgressUpdater implements Runnable
{
	final DownloadProgressCallback callback;
	private final int progress;

	/* package */DownloadProgressUpdater(DownloadProgressCallback paramDownloadProgressCallback, int paramInt)
	{
		this.callback = paramDownloadProgressCallback;
		this.progress = paramInt;
	}

	public void run()
	{
		// The update is skipped when the view has no content text. Progress 42 shows as "42%".
		if (this.callback.chatView.contentText != null)
			this.callback.chatView.contentText.setText(new StringBuilder(String.valueOf(this.progress)).append("%").toString());
	}
}
