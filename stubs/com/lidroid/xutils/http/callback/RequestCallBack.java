package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** Stand-in for the xUtils 2.x request callback (com.lidroid.xutils.http.callback.RequestCallBack); called on the main thread. */
public abstract class RequestCallBack<T> {
	/** Progress in bytes; total is -1 when the server did not say. */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
