/*
 * Stores the OkHttpClientUtils given when it is built, in a final field.
 */
package com.pelrara.utils;

public class ClientRef {
	
	final OkHttpClientUtils client;

    public ClientRef(OkHttpClientUtils client){
        this.client = client;
    }
}
