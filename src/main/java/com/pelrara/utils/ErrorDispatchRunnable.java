/*
 * Reports a failed request to a result callback. It calls onError with the request and the
 * exception, then onAfter.
 */
package com.pelrara.utils;

import com.squareup.okhttp.Request;

class ErrorDispatchRunnable implements Runnable {
	
	final OkHttpClientUtils client;
	
    private final OkHttpClientUtils.ResultCallback callback;
    private final Request request;
    private final Exception exception;

    ErrorDispatchRunnable(OkHttpClientUtils client, OkHttpClientUtils.ResultCallback callback,
          Request req, Exception e) {
    	this.client = client;
        this.callback = callback;
        this.request = req;
        this.exception = e;
    }

    @SuppressWarnings("unchecked")
	@Override
    public void run() {
        callback.onError(request, exception);
        // onAfter runs only after onError returns, on whatever thread runs this runnable.
        callback.onAfter();
    }
}
