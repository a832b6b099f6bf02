/*
 * Receives the result of the chat SDK file download started by ImagePreviewPopup. On error it
 * deletes the partly written local file; on success it posts ImageDecodeTask with the same path to
 * the main handler.
 */
package com.pelrara.popup;

import android.os.Handler;

import com.easemob.EMCallBack;
import com.pelrara.utils.AppUtils;

import java.io.File;

class FileDownloadCallback implements EMCallBack {
	private final String localPath;
	final ImagePreviewPopup owner;
	FileDownloadCallback(ImagePreviewPopup ownerx, String localPath) {
		this.owner = ownerx;
		this.localPath = localPath;
	}
	@Override
	public void onError(int arg0, String arg1) {
		File file = new File(localPath);
		if (file.exists() && file.isFile())
			file.delete();
	}
	@Override
	public void onProgress(int arg0, String arg1) {
	}
	@Override
	public void onSuccess() {
		Handler handler = AppUtils.getMainHandler();
		handler.post(new ImageDecodeTask(this,localPath));
	}
}
