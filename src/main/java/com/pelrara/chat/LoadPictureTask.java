/*
 * Loads a thumbnail for a picture message off the UI thread and shows it, caching the bitmap under
 * the local path. doInBackground picks a source and decodes it. onPostExecute then displays the
 * result or, for a failed message while the network is up, starts a fetch on a new thread.
 */
package com.pelrara.chat;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.pelrara.chat.utils.ChatFileUtils;
import com.pelrara.utils.ConnectionUtils;
import com.pelrara.utils.ImageCache;

import java.io.File;

class LoadPictureTask extends AsyncTask<Object, Object, Bitmap>
{
	final ChatPictureMessageView chatView;
	private final String localPath;
	private final EMMessage message;
	private final String remoteUrl;
	private final ImageView imageView;

	/* package */LoadPictureTask(ChatPictureMessageView paramChatPictureMessageView, String paramString1, EMMessage paramEMMessage, String paramString2, ImageView paramImageView)
	{
		this.chatView = paramChatPictureMessageView;
		this.localPath = paramString1;
		this.message = paramEMMessage;
		this.remoteUrl = paramString2;
		this.imageView = paramImageView;
	}

	/**
	 * A local file wins. Otherwise only sent messages decode from the remote value, both scaled
	 * toward 300 by 300. Received messages without a local file yield null.
	 */
	protected Bitmap decodeInBackground(Object[] paramArrayOfObject)
	{
		if (new File(this.localPath).exists())
			return ChatFileUtils.decodeScaleImage(this.localPath, 300, 300);
		if (this.message.direct == EMMessage.Direct.SEND)
			return ChatFileUtils.decodeScaleImage(this.remoteUrl, 300, 300);
		return null;
	}

	protected void showResult(Bitmap paramBitmap)
	{
		if (paramBitmap != null)
		{
			this.imageView.setImageBitmap(paramBitmap);
			// The cache key is the local path, even when the bitmap was decoded from the remote
			// value.
			ImageCache.getInstance().putBitmap(this.localPath, paramBitmap);
		}
		else if ((this.message.status == EMMessage.Status.FAIL) && (ConnectionUtils.isNetworkAvailable(this.chatView.activity)))
		{
			// This runs on the UI thread, so the fetch is handed to a thread of its own.
			new Thread(new FetchMessageTask(this, this.message)).start();
		}
	}

	@Override
	protected Bitmap doInBackground(Object[] arg0) {
		
		return decodeInBackground(arg0);
}

	@Override
	protected void onPostExecute(Bitmap result) {
		showResult(result);
		
	}

}
