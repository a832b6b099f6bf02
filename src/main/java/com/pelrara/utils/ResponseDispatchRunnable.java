/*
 * Delivers a result to a callback: onResponse with the stored object, then onAfter. The object is
 * untyped, so it must match the callback's type parameter, or a ClassCastException is thrown.
 */
package com.pelrara.utils;

class ResponseDispatchRunnable implements Runnable {
	
	final OkHttpClientUtils client;

    private final OkHttpClientUtils.ResultCallback callback;
    private final Object response;

    ResponseDispatchRunnable(OkHttpClientUtils client, OkHttpClientUtils.ResultCallback callback, 
    		final Object response) {
    	this.client = client;
        this.callback = callback;
        this.response = response;
    }

    @SuppressWarnings("unchecked")
	@Override
    public void run(){
        callback.onResponse(response);
        callback.onAfter();
    }
}
