/*
 * Streams a URL's body into a file on OkHttp's worker thread and posts progress, success or
 * failure to the callback through a main-thread Handler. Progress is posted once per whole-percent
 * change, or after every read when the length is unknown.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the xUtils 2.x HTTP helper (com.lidroid.xutils.HttpUtils): download() hands the request
 * to OkHttp 2 (so Java's proxy settings apply) and reports progress, success and failure to the
 * callback on the main thread.
 */
public class HttpUtils {
	private static final OkHttpClient client = new OkHttpClient();
	private final Handler main = new Handler(Looper.getMainLooper());

	/** Downloads url into the file at target. */
	public void download(String url, final String target, final RequestCallBack<File> callback) {
		client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				fail(e);
			}

			@Override
			public void onResponse(Response response) {
				final File file = new File(target);
				try {
					if (!response.isSuccessful()) {
						response.body().close();
						throw new IOException("HTTP " + response.code() + " " + response.message());
					}
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					final long total = response.body().contentLength();
					InputStream in = response.body().byteStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						long current = 0, shown = -1;
						for (int n; (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
							current += n;
							if (total <= 0 || current * 100 / total != shown) {
								shown = total <= 0 ? shown : current * 100 / total;
								loading(total, current);
							}
						}
					} finally {
						out.close();
						in.close();
					}
				} catch (IOException e) {
					fail(e);
					return;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onSuccess(new ResponseInfo<File>(file));
					}
				});
			}

			private void loading(final long total, final long current) {
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onLoading(total, current, false);
					}
				});
			}

			private void fail(final IOException e) {
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
					}
				});
			}
		});
	}
}
