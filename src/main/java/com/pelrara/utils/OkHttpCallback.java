/*
 * Reads each response body as a string. If the callback expects String the body is passed on
 * unchanged; otherwise the client's Gson parses it into callback.mType. Body read errors and JSON
 * parse errors are reported on the failure path together with the response's request.
 */
package com.pelrara.utils;

import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

// forwards OkHttp results to a ResultCallback
class OkHttpCallback implements Callback {

	final OkHttpClientUtils client;

	private final OkHttpClientUtils.ResultCallback callback;

	OkHttpCallback(OkHttpClientUtils client, OkHttpClientUtils.ResultCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		client.sendFailedResultCallback(request, e, callback);
	}

	@Override
	public void onResponse(Response response) {

		try {

			String json = response.body().string();
			if (callback.mType == String.class) {
				client.sendSuccessResultCallback(json, callback);
			} else {
				Object obj = client.gson.fromJson(json, callback.mType);
				client.sendSuccessResultCallback(obj, callback);
			}
		} catch (IOException e) {
			client.sendFailedResultCallback(response.request(), e, callback);
		} catch (JsonParseException e){
			client.sendFailedResultCallback(response.request(), e, callback);
		}
	}
}
