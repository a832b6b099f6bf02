/*
 * A String result callback whose response and error handlers do nothing, so every result or error
 * is discarded.
 */
package com.pelrara.utils;

import com.squareup.okhttp.Request;

class StringResponseCallback extends OkHttpClientUtils.ResultCallback<String> {
	
	final OkHttpClientUtils client;
	
	StringResponseCallback(OkHttpClientUtils client) {
		this.client = client;
	}

	@Override
	public void onResponse(String response) {
	}

	@Override
	public void onError(Request request, Exception e) {
	}
}
