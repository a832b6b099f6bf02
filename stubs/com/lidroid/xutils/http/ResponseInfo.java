package com.lidroid.xutils.http;

/** Stand-in for the xUtils 2.x response (com.lidroid.xutils.http.ResponseInfo): for a download, the file. */
public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
