/*
 * Keeps the OkHttpClientUtils passed to its constructor in a final field.
 */
package com.pelrara.utils;

public class ClientHolder {
    
	final OkHttpClientUtils client;

    public ClientHolder(OkHttpClientUtils client){
    	this.client = client;
    }
}
