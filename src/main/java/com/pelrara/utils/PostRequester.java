/*
 * Builds POST requests with OkHttpClientUtils.buildPostRequest and enqueues each one with its
 * callback. enqueueWithList sends no tag, while enqueueWithArray passes the caller's tag.
 */
package com.pelrara.utils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;

import java.util.List;

public class PostRequester {
	
	private final MediaType binaryType = 
    		MediaType.parse("application/octet-stream;charset=utf-8");
    @SuppressWarnings("unused")
	private final MediaType textType = 
			MediaType.parse("text/plain;charset=utf-8");
	final OkHttpClientUtils client;
     
    public PostRequester(OkHttpClientUtils client) {
    	this.client = client;
    }

    public void enqueueWithList(String url, List<RequestParam> params,
            OkHttpClientUtils.ResultCallback callback) {
        Request request = client.buildPostRequest(url, params, null);
        client.enqueue(callback, request);
    }

	public void enqueueWithArray(String url, RequestParam[] params,
			OkHttpClientUtils.ResultCallback callback, Object tag) {
		Request request = client.buildPostRequest(url, params, tag);
		client.enqueue(callback, request);
	}
}
