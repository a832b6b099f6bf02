/*
 * Full-screen popup that shows one chat image in a PhotoView, choosing the source from intent
 * extras. A local file named by "uri" is shown from ImageCache or, on a cache miss, loaded in the
 * background by ScaledImageLoadTask. Otherwise "remotePath" is downloaded through EMChatManager,
 * and FileDownloadCallback handles the result. animateDismiss runs a slide animation with
 * DismissAnimatorListener attached.
 */
package com.pelrara.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.easemob.chat.EMChatManager;
import com.pelrara.R;
import com.pelrara.chat.utils.ChatFileUtils;
import com.pelrara.image.ScaledImageLoadTask;
import com.pelrara.utils.AnimUtils;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCache;
import com.pelrara.utils.LotusLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览Popup窗口
 * 
 */
public class ImagePreviewPopup extends PopupWindow {
	PhotoView photoView;
	/**
	 * This initializer runs before the constructor body, so rootView and photoView exist when
	 * setupWindow and bindEvents use them. photoView has no initializer of its own, so the value
	 * createView stores in it stays.
	 */
	View rootView = createView();
	Activity activity;
	private Intent intent;

	@SuppressWarnings("deprecation")
	public ImagePreviewPopup(Activity activity, Intent intent) {
		super(activity);
		this.intent = intent;
		this.activity = activity;
		// Must come after the intent assignment, since setupWindow reads the extras.
		setupWindow();
		bindEvents();
	}

	private void downloadImage(String filename, Map<String, String> headers) {
		String localPath = ChatFileUtils.getLocalPath(filename);
		FileDownloadCallback downloadCallback = new FileDownloadCallback(this, localPath);
		EMChatManager.getInstance().downloadFile(filename, localPath, headers,
				downloadCallback);
	}

	private void bindEvents() {
		photoView.setOnClickListener(new ImageClickListener(this));
	}

	protected View createView() {
		rootView = View.inflate(AppUtils.getContext(), R.layout.gallery,
				null);
		photoView = (PhotoView) rootView.findViewById(R.id.photo);
		return rootView;
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void setupWindow() {
		setContentView(rootView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());

		Uri uri = (Uri) intent.getParcelableExtra("uri");
		String remotePath = intent.getExtras().getString("remotePath");
		String secret = intent.getExtras().getString("secret");

		// 如果本地图片存在
		if (uri != null && new File(uri.getPath()).exists()) {
			Bitmap bitmap = ImageCache.getInstance().getBitmap(uri.getPath());
			if (bitmap == null) {
				ScaledImageLoadTask task = new ScaledImageLoadTask(AppUtils.getContext(), uri.getPath(), photoView, 640, 960);
				// executeOnExecutor exists from API 11 on; on the thread pool, this load need not
				// wait behind other AsyncTasks.
				if (Build.VERSION.SDK_INT > 10) {
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				} else {
					task.execute(new Void[0]);
				}
			} else {
				photoView.setImageBitmap(bitmap);
			}
		} else if (remotePath != null) {
			LotusLogger.debug("remotePath=" + remotePath);
			Map<String, String> headers = new HashMap<String, String>();
			// The share-secret header is sent only when a non-empty secret was passed.
			if (!TextUtils.isEmpty(secret)) {
				headers.put("share-secret", secret);
			}
			downloadImage(remotePath, headers);
		}
	}

	@SuppressLint("NewApi")
	public void animateDismiss() {
		AnimUtils.slideIn(rootView, new DismissAnimatorListener(this));
	}
}
